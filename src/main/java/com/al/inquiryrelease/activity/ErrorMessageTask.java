/*
 * Runnable that shows the quote activity's current errorMessage through its session, so
 * errorMessage must be set before this is posted.
 */
package com.al.inquiryrelease.activity;

class ErrorMessageTask implements Runnable {

	@Override
	public void run() {
		activity.session.showMessage(activity.errorMessage);
	}

	ErrorMessageTask(InquiryReleaseQuoteActivity activity) {
		super();
		this.activity = activity;

	}
	
	final InquiryReleaseQuoteActivity activity;
}
