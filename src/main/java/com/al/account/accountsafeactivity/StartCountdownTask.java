/*
 * Starts a resend countdown: disables resend, enables confirm, resets the counter to 60 and
 * schedules a new shared Timer ticking every 1000 ms with zero delay. The first decrement
 * therefore shows 59 at once, and the button re-enables after about 59 seconds.
 */
package com.al.account.accountsafeactivity;

import java.util.Timer;

class StartCountdownTask implements Runnable {
	final AccountPasswordFindbackRandomstringActivity activity;

	StartCountdownTask(AccountPasswordFindbackRandomstringActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.resendButton.setEnabled(false);
		activity.confirmButton.setEnabled(true);
		activity.countdownSeconds = 60;
		AccountPasswordFindbackRandomstringActivity.countdownTimer = new Timer();
		AccountPasswordFindbackRandomstringActivity.countdownTimer.schedule(new CountdownTick(this), 0, 1000);
	}

}
