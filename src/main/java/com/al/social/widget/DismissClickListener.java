/*
 * Dismisses the owning search popup's window when the clicked view is tapped.
 */
package com.al.social.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SearchPopup owner;

	DismissClickListener(SearchPopup owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.popupWindow.dismiss();
	}
}
