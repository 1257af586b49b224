/*
 * Cancel-button handler for the adapter's confirmation dialog; clicking it sends no request and
 * changes no order or list state.
 */
package com.al.stockorder.sell.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SellOrderAdapter adapter;
	
	CancelDialogListener(SellOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//nothing
	}

}
