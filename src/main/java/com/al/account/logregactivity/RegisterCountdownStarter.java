/*
 * Prepares the registration screen after a code is sent: it disables resend, enables confirm,
 * focuses the code field and starts a 60-second countdown ticking every 1000 ms.
 */
package com.al.account.logregactivity;

import java.util.Timer;

class RegisterCountdownStarter implements Runnable {

    final RegisterActivity activity;
	RegisterCountdownStarter(RegisterActivity mActivity){
		activity = mActivity;
	}
	
public void run(){
    	
    	activity.resendButton.setEnabled(false);
    	activity.confirmButton.setEnabled(true);
    	
    	activity.randomStrEdit.requestFocus();
    	
    	// Only start a new countdown when none is running
    	if(activity.counter == 0) {
    		// The counter also acts as the running flag: it stays non-zero from here until the
    		// tick runnable clamps it to 0.
    		activity.counter = 60;
    		RegisterActivity.countdownTimer = new Timer();
    		RegisterActivity.countdownTimer.schedule(new RegisterCountdownTask(this), 0, 1000);
    	}
    }

}
