/*
 * Negative-button listener for the adapter's confirm dialog; its onClick does nothing, so no
 * request is sent.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final StockInfoAdapter2 adapter;

	CancelDialogListener(StockInfoAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
