/*
 * Applies a chosen openness option: powerView shows the label after the "开放度：" prefix and keeps
 * the matching int code as its tag. Submit later sends that code as "permission".
 */
package com.al.inquiryrelease.activity;

import android.content.DialogInterface;

class OpenDegreeSelectListener implements DialogInterface.OnClickListener {
	final OpenDegreeClickListener parent;
	private final String[] items;
	private final int[] indexes;
	OpenDegreeSelectListener(OpenDegreeClickListener parent, String[] items, int[] indexes){
		this.parent=parent;
		this.items=items;
		this.indexes=indexes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the row index and is used for both arrays, so items and indexes must have the
		// same length.
		parent.activity.powerView.setText("开放度："+items[which]);
		parent.activity.powerView.setTag(indexes[which]);
		dialog.dismiss();
	}
	
}
