/*
 * Shows the business card activity's errorMessage through its userManager. The message is read
 * when run executes, so set it before posting.
 */
package com.al.membercenter.activity;

//名片
class CompanyBusinessCardErrorRunnable implements Runnable {
	final CompanyBusinessCardActivity activity;

	CompanyBusinessCardErrorRunnable(CompanyBusinessCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
