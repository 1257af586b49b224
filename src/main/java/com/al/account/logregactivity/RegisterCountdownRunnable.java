/*
 * Runs one tick of the registration resend countdown, updating the resend button's label.
 */
package com.al.account.logregactivity;

class RegisterCountdownRunnable implements Runnable {
 
    final RegisterActivity activity;
    RegisterCountdownRunnable(RegisterActivity mActivity){
    	activity = mActivity;
    }
    
    public void run() {
    	
    	activity.counter--;
    	// The <= test and the clamp leave counter at exactly 0, which RegisterCountdownStarter
    	// checks before it starts another countdown.
    	if(activity.counter <= 0) {
    		activity.counter = 0;
    		RegisterActivity.countdownTimer.cancel();
    		
    		activity.resendButton.setText("\u91cd\u65b0\u53d1\u9001");
			activity.resendButton.setEnabled(true);
    	} else {
    		activity.resendButton.setText(activity.counter + "\u79d2\u540e\u53ef\u91cd\u65b0\u53d1\u9001");
    	}
	}

}
