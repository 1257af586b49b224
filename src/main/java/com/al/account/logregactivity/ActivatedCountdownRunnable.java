/*
 * Runs one tick of the activation screen's resend countdown, decrementing the activity's counter
 * and relabelling the resend button with the seconds left.
 */
package com.al.account.logregactivity;

class ActivatedCountdownRunnable implements Runnable {
    
    final AccountActivatedActivity activity;
    ActivatedCountdownRunnable(AccountActivatedActivity mActivity){
    	activity = mActivity;
    }
    
    public void run() {
    	activity.countdown--;
    	// At zero the static timer is cancelled and the button gets a fixed label and is enabled
    	// again, so a start of 60 gives 60 ticks.
    	if(activity.countdown == 0) {
    		AccountActivatedActivity.timer.cancel();
    		
    		activity.resendButton.setText("\u91cd\u65b0\u53d1\u9001");
			activity.resendButton.setEnabled(true);
    	} else {
    		activity.resendButton.setText(activity.countdown + "\u79d2\u540e\u91cd\u65b0\u53d1\u9001");
    	}
	}

}
