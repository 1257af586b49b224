/*
 * Routes clicks from the buy screen's header buttons: both filter buttons open the filter,
 * global_cancel shows search results, and any other view id does nothing.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.R;

class BuyButtonClickListener implements OnClickListener {
	final StockOrderBuyActivity activity;
	BuyButtonClickListener(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.global_btn:
		case R.id.global_cancelorconfirm_btn:
			activity.openFilter();
			break;
		case R.id.global_cancel:
			activity.showSearchResult();
			break;
		}
	}
}
