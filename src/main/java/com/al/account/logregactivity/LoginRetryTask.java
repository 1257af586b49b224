/*
 * Timer task that posts the activity's loginTask to the static handler each time it fires.
 */
package com.al.account.logregactivity;

import java.util.TimerTask;

class LoginRetryTask extends TimerTask {

	final AccountLoginActivity activity;
	LoginRetryTask(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void run() {
		AccountLoginActivity.handler.post(activity.loginTask);
	}

}
