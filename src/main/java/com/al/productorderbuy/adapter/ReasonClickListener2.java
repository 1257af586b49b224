/*
 * Opens the seller's revoke reason, captured when the row was bound, in a read-only dialog when
 * the status text is clicked.
 */
package com.al.productorderbuy.adapter;

import android.view.View;

class ReasonClickListener2 implements View.OnClickListener {

	private final String reason;

	ReasonClickListener2(BuyOrderAdapter adapter, String reason) {
		this.adapter = adapter;
		this.reason = reason;
	}

	@Override
	public void onClick(View v) {
		
		adapter.showRevokeInfo(this.reason);
	}

	final BuyOrderAdapter adapter;
}
