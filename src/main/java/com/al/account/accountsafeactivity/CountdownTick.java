/*
 * Fires on the Timer's thread each period and posts the activity's countdownTask to the static
 * handler, so the button updates happen there.
 */
package com.al.account.accountsafeactivity;

import java.util.TimerTask;

class CountdownTick extends TimerTask {
	final StartCountdownTask task;

	CountdownTick(StartCountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AccountPasswordFindbackRandomstringActivity.handler.post(task.activity.countdownTask);
	}
}
