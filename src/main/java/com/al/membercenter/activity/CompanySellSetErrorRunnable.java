/*
 * Shows the sell-set activity's errorMessage through its userManager. The message is read when run
 * executes, so it must be set before posting.
 */
package com.al.membercenter.activity;

//供应精选设置页面
class CompanySellSetErrorRunnable implements Runnable {
	final CompanySellSetActivity activity;

	CompanySellSetErrorRunnable(CompanySellSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
