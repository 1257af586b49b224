/*
 * For the text-value editor, toggles the locked flag. This is allowed only when the value field
 * holds non-blank text; otherwise a toast asks for a value first.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class TextLockToggleListener implements View.OnClickListener {

	private final RelativeLayout layout;
	private final RelativeLayout subLayout;

	TextLockToggleListener(
			StockAttrTermTextSetActivity stockAttrTermTextSetActivity,
			RelativeLayout isLockLayout, RelativeLayout isShowlayou) {
		this.activity = stockAttrTermTextSetActivity;
		this.layout = isLockLayout;
		this.subLayout = isShowlayou;
	}

	final StockAttrTermTextSetActivity activity;

	@Override
	public void onClick(View v) {
		if (!activity.valueEdit.getText().toString().trim().equals("")) {
			// Releasing also sets the shown flag to "2" and greys out the show row, while locking
			// leaves the shown flag unchanged.
			if ("1".equals(activity.attrValues[1])) {
				activity.setRowState(layout, false, "当前状态：释放");
				activity.attrValues[1] = "2";
				activity.setRowState(subLayout, false, "当前状态：隐藏");
				activity.attrValues[3] = "2";
			} else {
				activity.setRowState(layout, true, "当前状态：锁定");
				activity.attrValues[1] = "1";
			}
		}else{
			Toast.makeText(activity.getApplicationContext(), "请先填写数值再进行此操作！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
