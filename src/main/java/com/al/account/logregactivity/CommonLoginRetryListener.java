package com.al.account.logregactivity;

import android.view.View;

class CommonLoginRetryListener implements View.OnClickListener {

	final CommonLoginActivity activity;
	CommonLoginRetryListener(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onClick(View arg0) {
		// Every click, from any view, calls clearPassword.
		activity.clearPassword();
	}

}
