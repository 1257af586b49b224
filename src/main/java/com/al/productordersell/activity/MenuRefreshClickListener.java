/*
 * Click handler that opens or closes the menu drawer by toggling it, whichever view was clicked.
 */
package com.al.productordersell.activity;

import android.view.View;

class MenuRefreshClickListener implements View.OnClickListener {

	final ProductOrderSellActivity activity;

	MenuRefreshClickListener(ProductOrderSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDrawer.toggleMenu();
	}

}
