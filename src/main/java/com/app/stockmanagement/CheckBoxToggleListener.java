/*
 * Lets a tap anywhere on a row act as a tap on its checkbox. performClick toggles the box and runs
 * any click listener set on the box itself.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
	private final CheckBox checkBox;

	CheckBoxToggleListener(StockAttrTermSetActivity stockAttrTermSetActivity,
			CheckBox checkBox) {
		this.activity = stockAttrTermSetActivity;
		this.checkBox = checkBox;
	}

	final StockAttrTermSetActivity activity;

	@Override
	public void onClick(View v) {
		checkBox.performClick();
	}
}
