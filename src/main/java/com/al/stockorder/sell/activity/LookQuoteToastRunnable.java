/*
 * Runnable that shows a short toast with a fixed message using the application context, so the
 * toast can be posted to a handler.
 */
package com.al.stockorder.sell.activity;

import android.widget.Toast;

class LookQuoteToastRunnable implements Runnable {

	final StockOrderSellLookQuoteActivity activity;
	private final String message;

	LookQuoteToastRunnable(StockOrderSellLookQuoteActivity activity,
			String message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
	}
}
