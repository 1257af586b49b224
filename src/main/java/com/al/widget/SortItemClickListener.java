package com.al.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a sort of SortFilterPopup's list picks it.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
	final SortFilterPopup popup;

	SortItemClickListener(SortFilterPopup popup) {
		this.popup = popup;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.select(position);
	}
}
