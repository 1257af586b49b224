/*
 * Timer task that posts the activity's updateCountdownTask to the static uiHandler, moving the
 * countdown's view update off the timer thread.
 */
package com.al.account.logregactivity;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
	
    final RegisterCountdownStarter parent;

    RegisterCountdownTask(RegisterCountdownStarter mParent){
    	parent = mParent;
    }
	public void run() {
		RegisterActivity.uiHandler.post(parent.activity.updateCountdownTask);
	}

	}
