/*
 * Leaves auto-login mode: it sets autoLoginMode to 0, swaps the auto-login layout for the manual
 * login layout and cancels the auto-login timer if it exists.
 */
package com.al.account.logregactivity;

import android.view.View;

class LoginResetListener implements View.OnClickListener {
	
	final AccountLoginActivity activity;
	LoginResetListener(AccountLoginActivity mActivity){
		activity = mActivity;
	}

	public void onClick(View v) {
		activity.autoLoginMode = 0;
		activity.autoLoginLayout.setVisibility(View.GONE);
		activity. loginLayout.setVisibility(View.VISIBLE);
		
		if(AccountLoginActivity.autoLoginTimer != null) {
			AccountLoginActivity.autoLoginTimer.cancel();
		}
	}
	
}
