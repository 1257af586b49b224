/*
 * Shows one short toast with a fixed message using the application context; it is a Runnable so it
 * can be posted to run on the UI thread.
 */
package com.al.stockorder.buy.activity;

import android.widget.Toast;

class QuoteToastPoster implements Runnable {
	final StockOrderBuyQuoteActivity activity;
	private final String message;
	QuoteToastPoster(StockOrderBuyQuoteActivity activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}
	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
