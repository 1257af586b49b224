/*
 * For the text-value editor, flips the enabled flag between "1" and "2" and updates the row's look
 * and status text. Any value other than "1" is treated as disabled and becomes "1".
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.RelativeLayout;

class TextEnableToggleListener implements View.OnClickListener {
	private final RelativeLayout layout;

	TextEnableToggleListener(
			StockAttrTermTextSetActivity stockAttrTermTextSetActivity,
			RelativeLayout isUsedLayout) {
		this.activity = stockAttrTermTextSetActivity;
		this.layout = isUsedLayout;
	}

	final StockAttrTermTextSetActivity activity;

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
