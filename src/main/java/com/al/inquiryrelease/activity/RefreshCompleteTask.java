/*
 * Runnable that tells the quote activity's refresh layout that the refresh is complete, ending its
 * pull-to-refresh state.
 */
package com.al.inquiryrelease.activity;

class RefreshCompleteTask implements Runnable {

	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();
	}

	RefreshCompleteTask(InquiryReleaseQuoteActivity activity) {
		super();
		this.activity = activity;

	}

	final InquiryReleaseQuoteActivity activity;
}
