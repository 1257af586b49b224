/*
 * Holds one row's withdrawal reason and, on click, shows it in the adapter's reason dialog.
 */
package com.al.productorderbuy.adapter;

import android.view.View;

//查看撤单原因
class ReasonClickListener implements View.OnClickListener {
	final BackoutOrderAdapter owner;
	private final String reason;
	ReasonClickListener(BackoutOrderAdapter adapter, String reason) {
		this.owner = adapter;
		this.reason = reason;
	}
	@Override
	public void onClick(View v) {
		owner.showReasonDialog(reason);
	}

}
