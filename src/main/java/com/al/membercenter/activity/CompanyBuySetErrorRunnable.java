/*
 * Shows the buy-set activity's errorMessage through its userManager. The message is read when run
 * executes, so it must be set before posting.
 */
package com.al.membercenter.activity;

//求购精选设置页面
class CompanyBuySetErrorRunnable implements Runnable {
	final CompanyBuySetActivity activity;

	CompanyBuySetErrorRunnable(CompanyBuySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
