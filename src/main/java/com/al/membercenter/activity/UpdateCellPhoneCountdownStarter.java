/*
 * Prepares the screen after a code is sent. It disables resend, enables confirm, focuses the code
 * field, and starts a one-second countdown from 60.
 */
package com.al.membercenter.activity;

import java.util.Timer;

//设置手机号更新页面
class UpdateCellPhoneCountdownStarter implements Runnable {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneCountdownStarter(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resendButton.setEnabled(false);
		activity.confirmButton.setEnabled(true);
		activity.randomStrEdit.requestFocus();
		// A sendCount of 0 means no countdown is running. A nonzero value skips creating a second
		// Timer, so the running countdown simply continues.
		if (activity.sendCount == 0) {
			activity.sendCount = 60;
			UpdateCellPhoneActivity.timer = new Timer();
			UpdateCellPhoneActivity.timer.schedule(new UpdateCellPhoneCountdownTask(this), 0L, 1000L);
		}
	}
}
