/*
 * Negative-button handler for confirmation dialogs from showConfirmDialog; pressing it runs no
 * code of its own.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final ProductOrderSellAdapter adapter;

	DialogCancelListener(ProductOrderSellAdapter adapter) {
		super();
		this.adapter=adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
