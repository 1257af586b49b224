/*
 * Click listener that toggles the InquiryReleaseActivity menu drawer, so each tap opens a closed
 * drawer or closes an open one.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final InquiryReleaseActivity activity;

	@Override
	public void onClick(View view) {
		activity.menuDrawer.toggleMenu();
	}

	SearchClickListener(InquiryReleaseActivity activity) {
		super();
		this.activity = activity;

	}
}
