/*
 * Click listener that opens or closes the activity's menu drawer, toggling whichever state it is
 * in; the clicked view is not used.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ListRefreshClickListener implements OnClickListener {
	
	final ProductOrderBuyActivity activity;
	
	ListRefreshClickListener(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.menuDrawer.toggleMenu();
	}
}
