/*
 * Its run method does nothing; the class only holds a reference to the activity.
 */
package com.al.membercenter.activity;

//设置手机号更新页面
class UpdateCellPhoneNoopRunnable implements Runnable {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneNoopRunnable(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
