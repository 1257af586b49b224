/*
 * Runnable that shows the item activity's current errorMessage through its session; set
 * errorMessage before posting it.
 */
package com.al.inquiryrelease.activity;

class ListScrollTask implements Runnable {

	@Override
	public void run() {
		activity.session.showMessage(activity.errorMessage);
	}

	ListScrollTask(InquiryReleaseItemActivity activity) {
		super();
		this.activity = activity;

	}

	final InquiryReleaseItemActivity activity;
}
