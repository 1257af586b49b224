/*
 * Handles a tap in the unit popup list: the tapped entry of activity.sortList becomes unitView's
 * text and the popup closes.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PopupItemClickListener implements OnItemClickListener {
	final PublishInquiryActivity activity;
	PopupItemClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes sortList directly, so the list must be in the popup's order and hold
		// CharSequence entries, or the cast throws.
		activity.unitView.setText((CharSequence) activity.sortList.get(position));
		activity.popupWindow.dismiss();
	}
}
