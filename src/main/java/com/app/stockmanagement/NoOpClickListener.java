/*
 * Dialog click handler that takes no action for any button.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final AddStockActivity activity;

	NoOpClickListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
