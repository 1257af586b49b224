/*
 * Delegates to showWindow while spinnerPopup is null; after that it re-shows the unit popup under
 * the view, shifted 20 density-scaled pixels right.
 */
package com.app.stockmanagement;

import android.view.View;

import com.app.GoobleService;

class ShowWindowClickListener implements View.OnClickListener {

	final StockUpdateActivity activity;

	ShowWindowClickListener(StockUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.spinnerPopup == null) {
			activity.showWindow(view);
			return;
		}
		activity.spinnerPopup.showAsDropDown(view, (int) (20.0F * GoobleService.session.getDensity()), 0);
	}
}
