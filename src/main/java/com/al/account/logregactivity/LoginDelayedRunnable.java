/*
 * Hides the loading indicator, then shows the activity's current message through its toaster.
 */
package com.al.account.logregactivity;

class LoginDelayedRunnable implements Runnable {
	
	final AccountLoginActivity activity;
	LoginDelayedRunnable(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void run(){
		activity.hideLoading();
		activity.toaster.show(activity.message);
	}
}
