/*
 * Opens a single-choice dialog of the five openness levels; the fourth item is always preselected
 * whatever the current value, and OpenDegreeSelectListener applies the pick.
 */
package com.app.stockmanagement;

import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class OpenDegreeClickListener implements View.OnClickListener {

	final StockUpdateActivity activity;

	OpenDegreeClickListener(StockUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		String[] openDegrees=new String[] { "只对已合作求购商开放","对意向求购商开放","对所有潜在用户开放","完全开放","暂不公开"};
		new DialogBuilder(activity)
				.setSingleChoiceItems(openDegrees,
						3,
						new OpenDegreeSelectListener(this,openDegrees))
				.setTitle("开放度").show();
	}
}
