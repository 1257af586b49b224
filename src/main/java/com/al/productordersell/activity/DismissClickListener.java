/*
 * Dialog button handler for the goods-van screen that does nothing on click, leaving the dialog's
 * default handling as the only effect.
 */
package com.al.productordersell.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final ProductOrderGoodsVanActivity activity;

	DismissClickListener(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}

}
