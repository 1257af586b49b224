/*
 * Flips the enabled flag of the term being edited between "1" (enabled) and "2" (disabled) and
 * updates the row's look and status text to match. Any value other than "1" counts as disabled, so
 * a click turns it into "1".
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.RelativeLayout;

class EnableToggleListener implements View.OnClickListener {
	private final RelativeLayout layout;

	EnableToggleListener(StockAttrTermSetActivity stockAttrTermSetActivity,
			RelativeLayout isUsedLayout) {
		this.activity = stockAttrTermSetActivity;
		this.layout = isUsedLayout;
	}

	final StockAttrTermSetActivity activity;

	@Override
	public void onClick(View v) {
		if ("1".equals(activity.attrValues[0])) {
			activity.setRowState(layout, false, "当前状态：禁用");
			activity.attrValues[0] = "2";
		} else {
			activity.setRowState(layout, true, "当前状态：启用");
			activity.attrValues[0] = "1";
		}
	}

}
