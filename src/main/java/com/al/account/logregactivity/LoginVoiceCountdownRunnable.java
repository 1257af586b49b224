/*
 * Runs one tick of the auto-login countdown; the counter is decremented before the mode is
 * checked.
 */
package com.al.account.logregactivity;

import android.view.View;

class LoginVoiceCountdownRunnable implements Runnable {
	
	final AccountLoginActivity activity;
	LoginVoiceCountdownRunnable(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
    public void run() {
    	activity.countdown--;
    	// While autoLoginMode is 1, reaching zero cancels the timer and runs autoLogin.
    	if(activity.autoLoginMode == 1) { 
    		
	    	if(activity.countdown == 0) {
	    		AccountLoginActivity.autoLoginTimer.cancel();
	    		
	    		activity.autoLogin();
	    	}
	    
    	} else {
    		// Any other mode means auto-login was left, so the timer stops and the manual login
    		// layout is shown again.
    		AccountLoginActivity.autoLoginTimer.cancel();
    		activity.autoLoginMode = 0;
    		activity.autoLoginLayout.setVisibility(View.GONE);
    		activity. loginLayout.setVisibility(View.VISIBLE);
    	}
    	
	}

}
