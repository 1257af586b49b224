/*
 * Runnable that ends the sell activity's pull-to-refresh animation by calling refreshComplete on
 * its refresh layout.
 */
package com.al.productordersell.activity;

/**
 * 下拉刷新控件隐藏
 * **/
class SellActivityRefresher implements Runnable {
	final ProductOrderSellActivity activity;
	
	SellActivityRefresher(ProductOrderSellActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();		
	}
	
}
