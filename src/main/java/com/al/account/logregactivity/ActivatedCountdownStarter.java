/*
 * Starts the resend countdown: it disables resend, enables confirm, sets the counter to 60 and
 * schedules a tick task every 1000 ms with no initial delay.
 */
package com.al.account.logregactivity;

import java.util.Timer;

class ActivatedCountdownStarter implements Runnable {
    
    final AccountActivatedActivity activity;
    ActivatedCountdownStarter(AccountActivatedActivity mActivity){
    	activity = mActivity;
    }
    
public void run(){
    	
    	activity.resendButton.setEnabled(false);
    	activity.confirmButton.setEnabled(true);
    	
    	activity.countdown = 60;
    	// The timer is kept in a static field so the tick runnable can cancel it at zero.
    	AccountActivatedActivity.timer = new Timer();
    	AccountActivatedActivity.timer.schedule(new ActivatedCountdownTask(this), 0, 1000);
    	
    }

}
