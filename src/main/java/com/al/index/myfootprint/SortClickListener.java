/*
 * Opens the product sort popup under the tapped view, creating it once and keeping it on the
 * activity, where loadData reads the chosen sort.
 */
package com.al.index.myfootprint;

import android.view.View;

import com.al.widget.SortFilterPopup;

class SortClickListener implements View.OnClickListener {
	final MyAttentionCompanyActivity activity;

	SortClickListener(MyAttentionCompanyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.sortPopup == null) {
			activity.sortPopup = new SortFilterPopup(activity, activity);
		}
		activity.sortPopup.show(v);

	}
}
