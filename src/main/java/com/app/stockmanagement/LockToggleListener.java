/*
 * Toggles the locked flag of the term being edited. This is allowed only while exactly one option
 * is checked; otherwise a toast explains the rule.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class LockToggleListener implements View.OnClickListener {
	private final RelativeLayout layout;
	private final RelativeLayout subLayout;

	LockToggleListener(StockAttrTermSetActivity stockAttrTermSetActivity,
			RelativeLayout isLockLayout, RelativeLayout isShowLayout) {
		this.activity = stockAttrTermSetActivity;
		this.layout = isLockLayout;
		this.subLayout = isShowLayout;
	}

	final StockAttrTermSetActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.checkedCount == 1) {
			// Releasing also forces the shown flag to "2" and greys out the show row, since
			// showing is only allowed while the term is locked. Locking leaves the shown flag
			// alone.
			if ("1".equals(activity.attrValues[1])) {
				activity.setRowState(layout, false, "当前状态：释放");
				activity.attrValues[1] = "2";
				activity.setRowState(subLayout, false, "当前状态：隐藏");
				activity.attrValues[3] = "2";
			} else {
				activity.setRowState(layout, true, "当前状态：锁定");
				activity.attrValues[1] = "1";
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "有且只有一项选中时才能进行此操作！",
					Toast.LENGTH_SHORT).show();

		}
	}

}
