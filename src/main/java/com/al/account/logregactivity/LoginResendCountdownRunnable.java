/*
 * Runs one tick of the login screen's SMS resend countdown, using the same countdown field that
 * the auto-login tick also decrements.
 */
package com.al.account.logregactivity;

class LoginResendCountdownRunnable implements Runnable {
	 
	final AccountLoginActivity activity;
	LoginResendCountdownRunnable(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
    public void run() {
    	
    	activity.countdown--;
    	// At zero the static smsTimer is cancelled and the send button is enabled again with a
    	// fixed label; otherwise the remaining seconds are put before a fixed suffix.
    	if(activity.countdown == 0) {
    		AccountLoginActivity.smsTimer.cancel();
    		
    		activity.sendCodeButton.setText("\u91cd\u65b0\u53d1\u9001");
    		activity.sendCodeButton.setEnabled(true);
    	} else {
    		activity.sendCodeButton.setText(activity.countdown + "\u79d2\u540e\u91cd\u65b0\u53d1\u9001");
    	}
	}

}
