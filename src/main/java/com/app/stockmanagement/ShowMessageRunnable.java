/*
 * Shows the activity's message field as a short toast, reading the text when run rather than when
 * created.
 */
package com.app.stockmanagement;

import android.widget.Toast;

class ShowMessageRunnable implements Runnable {
	final StockUpdateActivity activity;

	ShowMessageRunnable(StockUpdateActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(this.activity.getApplicationContext(),
				this.activity.message, Toast.LENGTH_SHORT).show();
	}
}
