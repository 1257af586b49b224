/*
 * Holds the url, id and action until the user confirms in the adapter's dialog, then starts a new
 * BuyOrderActionTask with them in that order.
 */
package com.al.stockorder.buy.adapter;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final BuyOrderAdapter adapter;
	private final String url;
	private final String indentId;
	private final String action;

	ConfirmDialogListener(BuyOrderAdapter adapter, final String url,
			final String indentId, final String action) {
		this.adapter = adapter;
		this.url = url;
		this.indentId = indentId;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new BuyOrderActionTask(adapter, adapter.context).execute(url, indentId, action);
	}
}
