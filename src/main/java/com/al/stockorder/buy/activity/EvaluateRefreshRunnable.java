/*
 * Shows the owner's message through its sessionManager, reading the message when the runnable runs
 * rather than when it is built.
 */
package com.al.stockorder.buy.activity;

/**
 * 负责对订单评价内容刷新
 */
class EvaluateRefreshRunnable implements Runnable {
	final StockOrderBuyEvaluateActivity owner;
	
	EvaluateRefreshRunnable(StockOrderBuyEvaluateActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.sessionManager.show(this.owner.message);
	}
}
