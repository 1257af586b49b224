/*
 * Timer task that, each time it fires, posts the activity's autoLoginTask to the static handler.
 */
package com.al.account.logregactivity;

import java.util.TimerTask;

class LoginCheckTask extends TimerTask {

	final AccountLoginActivity activity;
	LoginCheckTask(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void run() {
		AccountLoginActivity.handler.post(activity.autoLoginTask);
	}

}
