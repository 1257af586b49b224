/*
 * Shows the sort and filter popup anchored to the tapped view. The popup is created on the first
 * click and stored on the activity, so later clicks reuse the same instance.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.al.widget.SortFilterPopup;

class InquiryMenuClickListener implements View.OnClickListener {
	final InquiryListActivity activity;
	InquiryMenuClickListener(InquiryListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.sortFilterPopup == null) {
			activity.sortFilterPopup = new SortFilterPopup(activity, activity);
		}
		activity.sortFilterPopup.show(v);
	}
}
