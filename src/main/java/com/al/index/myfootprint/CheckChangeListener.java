/*
 * Keeps activity.selectedIds in step with one row's checkbox, adding the row's rootId on check and
 * removing it on uncheck; remove drops only the first equal entry.
 */
package com.al.index.myfootprint;

import android.widget.CompoundButton;

import java.util.Map;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CompanyListAdapter adapter;
	private final Map item;

	CheckChangeListener(CompanyListAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.activity.selectedIds.add((String) item.get("rootId"));
		} else {
			adapter.activity.selectedIds.remove((String) item.get("rootId"));
		}
	}
}
