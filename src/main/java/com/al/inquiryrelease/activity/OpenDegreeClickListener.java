/*
 * Shows a single-choice dialog of openness options with the first one preselected.
 * OpenDegreeSelectListener writes the chosen label and its code into the activity's powerView.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.al.index.Dialog.DialogBuilder;

class OpenDegreeClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	OpenDegreeClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		final String[] items = new String[]{
				"紧急求购","将我的求购信息发送给“我的供应商”", "将我的求购信息发送给“我的供应商”与“我的意向供应商”",
				"将我的求购信息发给所有符合条件的供应商"};
		// Codes match items by position: the first option stores -3, the second 2, the third 3 and
		// the last 1 as powerView's tag.
		final int[] indexes = new int[]{-3,2,3,1,};
		new DialogBuilder(activity)
			.setSingleChoiceItems(items, 0, new OpenDegreeSelectListener(this,items,indexes))
			.setTitle("开放度").show();
	}
}
