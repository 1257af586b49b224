/*
 * Keeps the count of checked options in step with a checkbox and enforces at least one checked
 * option. The box's checked state has already flipped by the time this runs.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

class TermCheckListener implements View.OnClickListener {
	private final CheckBox checkBox;
	private final RelativeLayout layout;
	private final RelativeLayout subLayout;

	TermCheckListener(StockAttrTermSetActivity stockAttrTermSetActivity,
			CheckBox checkBox, RelativeLayout isLockLayout, RelativeLayout isShowLayout) {
		this.activity = stockAttrTermSetActivity;
		this.checkBox = checkBox;
		this.layout = isLockLayout;
		this.subLayout = isShowLayout;
	}

	final StockAttrTermSetActivity activity;

	@Override
	public void onClick(View v) {
		if (checkBox.isChecked()) {
			activity.checkedCount += 1;
			// Locking needs exactly one checked option, so checking a second one releases a locked
			// term and hides it. When the count goes from 1 to 2, both the lock flag and the show
			// flag become "2".
			if (activity.checkedCount > 1) {
				if ("1".equals(activity.attrValues[1])) {
					activity.setRowState(layout, false, "当前状态：释放");
					activity.attrValues[1] = "2";
					activity.setRowState(subLayout, false, "当前状态：隐藏");
					activity.attrValues[3] = "2";
				}
			}
		} else {
			// Unchecking the last checked option is undone, and the count stays at 1.
			if(activity.checkedCount==1){
				Toast.makeText(activity.getApplicationContext(), "至少选择一项！", Toast.LENGTH_SHORT ).show();
				checkBox.setChecked(true);
			}else{
				activity.checkedCount -= 1;
			}
			
		}
	}
}
