package com.al.inquiryrelease.activity;

import android.widget.ScrollView;

import com.app.R;

class ScrollToTopTask implements Runnable {

	@Override
	public void run() {
		// Resets the view with id scroll to its top-left corner.
		ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scroll);
		scrollView.scrollTo(0, 0);
	}

	ScrollToTopTask(InquiryReleaseItemActivity inquiryreleaseitemactivity) {
		super();
		activity = inquiryreleaseitemactivity;
	}

	final InquiryReleaseItemActivity activity;
}
