/*
 * Shows the activity's current message field through its helper when run.
 */
package com.al.account.logregactivity;

class ActivatedPostRunnable implements Runnable {
    
   final AccountActivatedActivity activity;
   ActivatedPostRunnable(AccountActivatedActivity mActivity){
	   activity = mActivity;
   }
	
	public void run(){
		activity.helper.show(activity.message);
	}
}
