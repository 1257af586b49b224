/*
 * Advances the resend countdown by one second per run and shows the remaining seconds on the
 * resend button. When the count hits zero, it cancels the shared timer and re-enables the button.
 */
package com.al.account.accountsafeactivity;

class CountdownRunnable implements Runnable {
	final AccountPasswordFindbackRandomstringActivity activity;

	CountdownRunnable(AccountPasswordFindbackRandomstringActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.countdownSeconds = activity.countdownSeconds - 1;
		if (activity.countdownSeconds == 0) {
			AccountPasswordFindbackRandomstringActivity.countdownTimer.cancel();
			activity.resendButton.setText("重新发送");
			activity.resendButton.setEnabled(true);
		} else {
			activity.resendButton.setText(activity.countdownSeconds + "秒后重新发送");
		}
	}
}
