/*
 * Shows the activity's message through its helper. The message is read when run executes, so it
 * must be set first.
 */
package com.al.membercenter.activity;

//设置新密码页面
class UpdatePasswordLoadRunnable implements Runnable {
	final UpdatePasswordActivity activity;

	UpdatePasswordLoadRunnable(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.helper.show(activity.message);
	}
}
