/*
 * Runnable that sets the activity's currentPage back to 0 and then reloads the inquiry list
 * starting from that first page.
 */
package com.al.inquiryrelease.activity;

class InquiryListRefreshTask implements Runnable {

	@Override
	public void run() {
		owner.activity.currentPage = 0;
		owner.activity.loadInquiries("getinquirylist");
	}

	InquiryListRefreshTask(PullHandler owner) {
		super();
		this.owner = owner;

	}

	final PullHandler owner;
}
