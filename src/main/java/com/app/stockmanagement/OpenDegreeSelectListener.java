/*
 * Applies a chosen openness level to powerText: the label shows the item text and the tag stores
 * the 1-based code, so picking index 0 stores 1.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class OpenDegreeSelectListener implements DialogInterface.OnClickListener {
	private final String[] items;
	final OpenDegreeClickListener listener;

	OpenDegreeSelectListener(OpenDegreeClickListener listener, String[] items) {
		this.listener = listener;
		this.items=items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.powerText.setText("开放度：" + items[which]);
		listener.activity.powerText.setTag(Integer.valueOf(1 + which));
		dialog.dismiss();
	}
}
