/*
 * Shows the activity's drop-down popup under the tapped view. On first use showWindow builds it;
 * later taps reuse it, shifted right by 20 density-scaled pixels, for example 30 at density 1.5.
 */
package com.app.stockmanagement;

import android.view.View;

import com.app.GoobleService;

class ShowDropDownListener implements View.OnClickListener {
	final AddStockActivity activity;

	ShowDropDownListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow == null) {
			activity.showWindow(v);
		} else {
			activity.popupWindow.showAsDropDown(
					v,
					(int) (20.0F * GoobleService.session
							.getDensity()), 0);
		}
	}
}
