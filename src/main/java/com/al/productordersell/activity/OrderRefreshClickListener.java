/*
 * Click handler that toggles the order screen's menu drawer open or closed; which view was clicked
 * does not matter.
 */
package com.al.productordersell.activity;

import android.view.View;

class OrderRefreshClickListener implements View.OnClickListener {

	final ProductOrderSellActivity activity;

	OrderRefreshClickListener(ProductOrderSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDrawer.toggleMenu();
	}

}
