/*
 * Handles the Cancel button of the adapter's confirmation dialog; its click runs no code and sends
 * no request.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

final class DialogCancelListener implements
DialogInterface.OnClickListener {
	final ProductOrderBuyAdapter adapter;

	DialogCancelListener(ProductOrderBuyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

	}
}
