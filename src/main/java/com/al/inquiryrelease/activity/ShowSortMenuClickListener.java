/*
 * Opens the category selection popup below the title layout. The SortFilterPopup is created from
 * the full sort list on the first click and reused on later clicks.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.R;
import com.al.common.entity.SortFactory;
import com.al.widget.SortFilterPopup;

class ShowSortMenuClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	ShowSortMenuClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.sortSelector==null)
			activity.sortSelector = new SortFilterPopup(activity,activity,SortFactory.getinstance().getAllsort());
		activity.sortSelector.show(activity.findViewById(R.id.globletitlelayout));
	}
}
