/*
 * Applies the unit picked in the unit popup, taking the spinnerItems entry at the clicked position
 * and passing it to setPriceText, then closes the popup.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.AdapterView;

class UnitItemClickListener implements AdapterView.OnItemClickListener {

	final StockUpdateActivity activity;

	UnitItemClickListener(StockUpdateActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		activity.setPriceText((String) activity.spinnerItems.get(position));
		activity.spinnerPopup.dismiss();
	}
}
