/*
 * Runs on the Timer thread and only posts the activity's retryTask to the static handler, so the
 * countdown's view updates run on that handler's thread.
 */
package com.al.account.logregactivity;

import java.util.TimerTask;

class ActivatedCountdownTask extends TimerTask {
	
    final ActivatedCountdownStarter parent;
	ActivatedCountdownTask(ActivatedCountdownStarter mParent){
		parent = mParent;
	}
	
	public void run() {
		AccountActivatedActivity.handler.post(parent.activity.retryTask);
	}

	}
