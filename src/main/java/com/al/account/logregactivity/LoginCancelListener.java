/*
 * Stops the pending auto-login countdown, if there is one, and runs auto-login straight away.
 */
package com.al.account.logregactivity;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {

	final AccountLoginActivity activity;
	LoginCancelListener(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onClick(View v) {
		// The static timer may not exist yet, hence the null check.
		if(AccountLoginActivity.autoLoginTimer != null) {
			AccountLoginActivity.autoLoginTimer.cancel();
		}
		
		activity.autoLogin();
	}

}
