/*
 * Click listener that hands the reason text captured when its row was built to the adapter's
 * showReasonDialog.
 */
package com.al.productordersell.adapter;

import android.view.View;

class ReasonClickListener implements View.OnClickListener {
	
	final OrderBackoutAdapter adapter;
	private final String reason;
	
	ReasonClickListener(OrderBackoutAdapter adapter, String reason) {
		this.adapter = adapter;
		this.reason = reason;
	}

	@Override
	public void onClick(View v) {
		adapter.showReasonDialog(reason);
	}
}
