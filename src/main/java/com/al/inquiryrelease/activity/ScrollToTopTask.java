/*
 * Runnable that scrolls the item activity's R.id.scroll ScrollView back to the top; it looks the
 * view up on every run and must be run on the UI thread.
 */
package com.al.inquiryrelease.activity;

import android.widget.ScrollView;

import com.app.R;

class ScrollToTopTask implements Runnable {

	@Override
	public void run() {
		ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scroll);
		scrollView.scrollTo(0, 0);
	}

	ScrollToTopTask(InquiryReleaseItemActivity activity) {
		super();
		this.activity = activity;
	}

	final InquiryReleaseItemActivity activity;
}
