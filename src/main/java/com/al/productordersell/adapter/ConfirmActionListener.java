/*
 * Positive-button handler for confirmation dialogs: pressing it starts a SellOrderStatusTask with
 * the adapter, its context and the three stored strings.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    private final String url;
	private final String position;
	private final String productOrderId;
	final ProductOrderSellAdapter adapter;

	ConfirmActionListener(ProductOrderSellAdapter adapter, String url, String position,
			String productOrderId) {
		super();
		this.adapter = adapter;
		this.url = url;
		this.position = position;
		this.productOrderId = productOrderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Array order is url, row position, then the third value, which the callers in this
		// package fill with an action word.
		new SellOrderStatusTask(adapter,adapter.context).execute(new String[] {
				this.url, this.position, this.productOrderId });
	}

}
