/*
 * Shows the activity's current toastMessage through its locationHelper when run.
 */
package com.al.account.logregactivity;

class RegisterPostRunnable implements Runnable {
	
    final RegisterActivity activity;
    RegisterPostRunnable(RegisterActivity mActivity){
    	activity = mActivity;
    }
    
	public void run(){
		activity.locationHelper.show(activity.toastMessage);
	}
}
