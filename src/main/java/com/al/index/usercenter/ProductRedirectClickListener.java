/*
 * Sends a click to the purchase-quantity handler that ProductLoadRunnable creates once the product
 * details have loaded.
 */
package com.al.index.usercenter;

import android.view.View;

class ProductRedirectClickListener implements View.OnClickListener {
	final ProductDetilActivity activity;

	ProductRedirectClickListener(ProductDetilActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.popupHolder.onClick(v);
	}
}
