/*
 * Shows the chosen openness label with a prefix in the activity's power text view and keeps its
 * level in the view's tag.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class OpenScopeSelectListener implements DialogInterface.OnClickListener {
	final OpenScopeClickListener scopeListener;
	private final String[] items;

	OpenScopeSelectListener(OpenScopeClickListener listener, String[] items) {
		scopeListener = listener;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// For example, picking items[3] shows that label and stores Integer 4 as the tag, a boxed
		// number rather than a String.
		scopeListener.activity.powerText.setText("开放度："+items[which]);
		// the tag holds the 1-based open scope level
		scopeListener.activity.powerText.setTag(which+1);
		dialog.dismiss();
	}
}
