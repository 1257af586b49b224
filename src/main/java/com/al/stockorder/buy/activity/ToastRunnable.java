/*
 * Shows the given message as a short toast through the owner's application context; it has to run
 * on a thread with a looper, such as through a UI handler.
 */
package com.al.stockorder.buy.activity;

import android.widget.Toast;

/**
 * 显示 Toast 提示
 */
class ToastRunnable implements Runnable {
	private final String message;
	final StockOrderBuyLookQuoteActivity owner;
	
	ToastRunnable(StockOrderBuyLookQuoteActivity owner, String message){
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

}
