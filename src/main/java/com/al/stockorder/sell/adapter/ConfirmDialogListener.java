/*
 * Confirm-button handler for the adapter's confirmation dialog: on click it starts a new
 * SellActionTask on the adapter's context, passing the stored endpoint URL, row position text and
 * action name in that order.
 */
package com.al.stockorder.sell.adapter;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final SellOrderAdapter adapter;
	private final String url;
	private final String value;
	private final String action;
	
	ConfirmDialogListener(SellOrderAdapter adapter, String url, String value, String action) {
		this.adapter = adapter;
		this.url = url;
		this.value = value;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SellActionTask(adapter,adapter.context).execute(new String[]{url,value,action});
	}

}
