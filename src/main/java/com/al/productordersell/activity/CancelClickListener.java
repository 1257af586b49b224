/*
 * Dialog button handler that takes no action of its own on click, leaving the outcome to the
 * dialog's default button handling.
 */
package com.al.productordersell.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ProductOrderSellStockItemActivity activity;

	CancelClickListener(ProductOrderSellStockItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}

}
