/*
 * Runnable that shows the activity's pendingMessage through userInfoHelper, reading the message at
 * the moment it runs.
 */
package com.al.membercenter.activity;

class ErrorMessageRunnable implements Runnable {
	final CompanyCertificatesActivity activity;

	ErrorMessageRunnable(CompanyCertificatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.userInfoHelper.show(this.activity.pendingMessage);
	}
}
