/*
 * Records which company's menu icon was tapped, then opens the action popup under that icon.
 */
package com.al.index.myfootprint;

import android.view.View;

import java.util.Map;

class OperateClickListener implements View.OnClickListener {
	final CompanyListAdapter adapter;
	private final Map item;
	private final int position;

	OperateClickListener(CompanyListAdapter adapter, Map item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public void onClick(View v) {
		// Set before showPopup because the popup's actions read selectedRootId.
		adapter.activity.selectedRootId = Integer.valueOf((String) item.get("rootId"));
		adapter.activity.selectedPosition = position;
		adapter.activity.showPopup(v);
	}
}
