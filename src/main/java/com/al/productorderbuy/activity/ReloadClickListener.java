/*
 * Click listener that toggles the activity's menu drawer open or closed; the clicked view is not
 * used.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener {
	
	final ProductOrderBuyActivity activity;
	
	ReloadClickListener(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.menuDrawer.toggleMenu();
	}
}
