/*
 * Cancel handler for the confirmation dialog; it does nothing, so no request is sent.
 */
package com.al.stockorder.buy.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final BuyOrderAdapter adapter;

	CancelDialogListener(BuyOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
