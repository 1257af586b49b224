/*
 * Confirm button for a stock action. On click it starts a SendStockTask with the URL, action name
 * and order id, in the params order that SendStockTask reads.
 */
package com.al.productordersell.activity;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {

	final ProductOrderSellStockItemActivity activity;

	private final String url;

	private final String action;

	private final String orderId;

	ConfirmSendListener(ProductOrderSellStockItemActivity activity, String url, String action, String orderId) {
		this.activity = activity;
		this.url = url;
		this.action = action;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SendStockTask(activity, activity).execute(new String[] { url, action, orderId });
	}

}
