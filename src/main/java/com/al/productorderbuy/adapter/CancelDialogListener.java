/*
 * Negative button of the delete confirmation dialog; its onClick takes no action itself, and the
 * adapter reference is only stored.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

//取消
class CancelDialogListener implements DialogInterface.OnClickListener {
	final BackoutOrderAdapter owner;
	CancelDialogListener(BackoutOrderAdapter adapter) {
		this.owner = adapter;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
