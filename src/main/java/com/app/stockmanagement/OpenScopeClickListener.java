/*
 * Opens a dialog listing five openness levels for the stock entry, and OpenScopeSelectListener
 * shows the pick in the activity's power text.
 */
package com.app.stockmanagement;

import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class OpenScopeClickListener implements View.OnClickListener {
	final AddStockActivity activity;

	OpenScopeClickListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] items = new String[5]; 
		items[0] = "只对已合作求购商开放";
		items[1] = "对意向求购商开放";
		items[2] = "对所有潜在用户开放";
		items[3] = "完全开放";
		items[4] = "暂不公开";
		// Index 3 is preselected on every open, regardless of the level chosen before.
		new DialogBuilder(activity).setSingleChoiceItems(items, 3,
				new OpenScopeSelectListener(this, items)
				).setTitle("开放度").show();
	}
}
