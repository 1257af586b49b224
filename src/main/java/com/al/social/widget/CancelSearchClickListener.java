/*
 * Closes the owning search popup and makes the shade view visible again when the cancel view is
 * clicked.
 */
package com.al.social.widget;

import android.view.View;

class CancelSearchClickListener implements View.OnClickListener {
	final SearchPopup owner;

	private final View shadeView;

	CancelSearchClickListener(SearchPopup owner, View shade) {
		this.owner = owner;
		this.shadeView = shade;
	}

	public void onClick(View v) {
		owner.popupWindow.dismiss();
		shadeView.setVisibility(View.VISIBLE);
	}
}
