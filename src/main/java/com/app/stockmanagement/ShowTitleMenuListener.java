/*
 * Shows the sort picker popup anchored to the title bar layout. It is built on the first tap with
 * the activity's itemList, and later taps reuse the same popup.
 */
package com.app.stockmanagement;

import android.view.View;

import com.app.R;
import com.al.widget.SortFilterPopup;

class ShowTitleMenuListener implements View.OnClickListener {
	final AddStockActivity activity;

	ShowTitleMenuListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sortPicker == null) {
			activity.sortPicker = new SortFilterPopup(activity, activity, activity.itemList);
		}

		activity.sortPicker.show(activity.findViewById(R.id.globletitlelayout));
	}
}
