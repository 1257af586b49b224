/*
 * Shows the sort filter popup below the title bar; the popup is created on the first click and
 * kept in the activity's filter field for later clicks.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.app.R;
import com.al.widget.SortFilterPopup;

class CapacitySearchTermsPopupListener implements View.OnClickListener {
	final CapacitySearchTermsActivity activity;

	CapacitySearchTermsPopupListener(final CapacitySearchTermsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.filter == null) {
			activity.filter = new SortFilterPopup(activity, activity);
		}
		activity.filter.show(activity.findViewById(R.id.globletitlelayout));
	}

}
