/*
 * Switches the activity between browse and edit mode, showing the submit button's parent only in
 * edit mode; leaving edit mode also drops every selection. Rows are rebound so each shows the
 * checkbox or the menu icon.
 */
package com.al.index.myfootprint;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
	final MyAttentionCompanyActivity activity;
	private final View container;

	EditToggleListener(MyAttentionCompanyActivity activity, View container) {
		this.activity = activity;
		this.container = container;
	}

	public void onClick(View v) {
		if (activity.editMode) {
			activity.editMode = false;
			activity.selectedIds.clear();
			((View) container.getParent()).setVisibility(View.GONE);
		} else {
			activity.editMode = true;
			((View) container.getParent()).setVisibility(View.VISIBLE);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
