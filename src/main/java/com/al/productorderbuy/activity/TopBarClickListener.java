/*
 * Routes top bar clicks: both filter buttons open the filter, the cancel button resets the list to
 * its defaults, and other ids are ignored.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.R;

class TopBarClickListener implements OnClickListener {
	
	final ProductOrderBuyActivity activity;
	
	TopBarClickListener(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.global_btn:
			activity.openFilter();
			break;
		case R.id.global_cancel:
			activity.resetToDefault();
			break;
		case R.id.global_cancelorconfirm_btn:
			activity.openFilter();
			break;
		}
	}
}
