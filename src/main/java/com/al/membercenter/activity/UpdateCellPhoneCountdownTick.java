/*
 * Counts sendCount down by one on each call and updates the resend button's text.
 */
package com.al.membercenter.activity;

//设置手机号更新页面
class UpdateCellPhoneCountdownTick implements Runnable {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneCountdownTick(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendCount -= 1;
		// For example, starting from 60 the first call shows 59 and the 59th shows 1. The 60th
		// call reaches 0, cancels the timer and re-enables resend.
		if (activity.sendCount <= 0) {
			activity.sendCount = 0;
			UpdateCellPhoneActivity.timer.cancel();
			activity.resendButton.setText("重新发送");
			activity.resendButton.setEnabled(true);
		} else {
			activity.resendButton.setText(new StringBuilder(String.valueOf(activity.sendCount)).append("秒后可重新发送").toString());
		}
	}
}
