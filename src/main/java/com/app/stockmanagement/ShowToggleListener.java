/*
 * Toggles the shown flag of the term being edited between "1" and "2", but only while the lock
 * flag is "1". In any other state the flags stay unchanged and a toast says the term must be
 * locked first.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ShowToggleListener implements View.OnClickListener {
	private final RelativeLayout layout;

	ShowToggleListener(StockAttrTermSetActivity stockAttrTermSetActivity,
			RelativeLayout isShowLayout) {
		this.activity = stockAttrTermSetActivity;
		this.layout = isShowLayout;
	}

	final StockAttrTermSetActivity activity;

	@Override
	public void onClick(View v) {
		if ("1".equals(activity.attrValues[1])) {
			if ("1".equals(activity.attrValues[3])) {
				activity.setRowState(layout, false, "当前状态：隐藏");
				activity.attrValues[3] = "2";
			} else {
				activity.setRowState(layout, true, "当前状态：显示");
				activity.attrValues[3] = "1";
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "只有锁定状态下才能进行此操作！",
					Toast.LENGTH_SHORT).show();

		}

	}

}
