/*
 * Shows the activity's message through its helper. The message is read when run executes, so it
 * must be set before posting.
 */
package com.al.membercenter.activity;

//设置手机号更新页面
class UpdateCellPhoneVerifyRunnable implements Runnable {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneVerifyRunnable(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.helper.show(activity.message);
	}
}
