/*
 * Dialog click handler that finishes the activity whichever button was pressed.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final AddStockActivity activity;

	FinishOnClickListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
