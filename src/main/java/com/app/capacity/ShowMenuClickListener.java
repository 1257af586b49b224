/*
 * Builds the SortFilterPopup from the activity's pendingList on the first click and reuses it
 * afterwards, showing it anchored on the globletitlelayout view each time.
 */
package com.app.capacity;

import android.view.View;

import com.app.R;
import com.al.widget.SortFilterPopup;

class ShowMenuClickListener implements View.OnClickListener {
	final AddCapacityActivity activity;

	ShowMenuClickListener(AddCapacityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.titleBar == null) {
			this.activity.titleBar = new SortFilterPopup(this.activity, this.activity, this.activity.pendingList);
		}

		this.activity.titleBar.show(this.activity.findViewById(R.id.globletitlelayout));
	}
}
