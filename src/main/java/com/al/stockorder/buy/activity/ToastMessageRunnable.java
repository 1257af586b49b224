/*
 * Runnable that shows its message as a short Toast, using the activity's application context,
 * whenever it is run.
 */
package com.al.stockorder.buy.activity;

import android.widget.Toast;

class ToastMessageRunnable implements Runnable {

	final StockOrderBuyDetailActivity activity;

	private final String message;

	ToastMessageRunnable(final StockOrderBuyDetailActivity activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
	}
}
