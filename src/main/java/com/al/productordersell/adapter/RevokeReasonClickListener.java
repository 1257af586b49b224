/*
 * Click handler for a buyer-revoke row's status link; it shows the reason string captured when the
 * row was bound, through showMessage.
 */
package com.al.productordersell.adapter;

import android.view.View;

class RevokeReasonClickListener implements View.OnClickListener {
    private final String reason;
	final ProductOrderSellAdapter adapter;

	RevokeReasonClickListener(ProductOrderSellAdapter adapter, String reason) {
		super();
		this.adapter=adapter;
		this.reason = reason;
	}

	@Override
	public void onClick(View v) {
		 adapter.showMessage(reason);
	}

}
