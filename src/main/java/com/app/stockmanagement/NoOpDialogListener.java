/*
 * Dialog button listener for the search list activity whose onClick does nothing.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final StockSearchListActivity activity;

	NoOpDialogListener(StockSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
