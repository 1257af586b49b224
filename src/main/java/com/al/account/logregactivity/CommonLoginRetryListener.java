/*
 * Clears the username login screen's password field whenever the attached view is clicked.
 */
package com.al.account.logregactivity;

import android.view.View;

class CommonLoginRetryListener implements View.OnClickListener {

	final CommonLoginActivity activity;
	CommonLoginRetryListener(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onClick(View v) {
		activity.clearPassword();
	}

}
