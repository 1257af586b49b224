/*
 * Dialog click listener holding the detail activity; its onClick body is empty, so a click runs
 * nothing of its own.
 */
package com.al.stockorder.buy.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final StockOrderBuyDetailActivity activity;

	DialogDismissListener(StockOrderBuyDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

	}

}
