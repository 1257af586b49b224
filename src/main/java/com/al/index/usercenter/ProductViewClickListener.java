/*
 * Opens the product screen's popup, anchored to the clicked view.
 */
package com.al.index.usercenter;

import android.view.View;

class ProductViewClickListener implements View.OnClickListener {
	final ProductDetilActivity activity;
	ProductViewClickListener(ProductDetilActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showPopup(v);
	}
}
