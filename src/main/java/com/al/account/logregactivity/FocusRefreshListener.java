/*
 * Clears the password field on every focus change of the attached view, both when it gains focus
 * and when it loses it.
 */
package com.al.account.logregactivity;

import android.view.View;

class FocusRefreshListener implements View.OnFocusChangeListener {

	final CommonLoginActivity activity;
	FocusRefreshListener(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		activity.clearPassword();
	}

}
