package com.al.account.accountsafeactivity;

import java.util.TimerTask;

class CountdownTick extends TimerTask {
	final StartCountdownTask task;

	CountdownTick(StartCountdownTask startCountdownTask) {
		task = startCountdownTask;
	}

	@Override
	public void run() {
		AccountPasswordFindbackRandomstringActivity.handler.post(task.activity.countdownTask);
	}
}
