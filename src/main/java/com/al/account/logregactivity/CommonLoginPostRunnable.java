/*
 * Finishes a login attempt on screen by hiding the loading indicator and then showing the
 * activity's toastMessage.
 */
package com.al.account.logregactivity;

class CommonLoginPostRunnable implements Runnable {

	final CommonLoginActivity activity;
	CommonLoginPostRunnable(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
public void run(){
		
		activity.hideLoading();
		activity.contextHelper.show(activity.toastMessage);
	}

}
