/*
 * Writes the received code into the code input and unregisters the SMS receiver. Unlike the
 * activation callback, it does not submit, so the user must start the login.
 */
package com.al.account.logregactivity;

import com.app.common.util.ResultCallback;

class LoginResultCallback implements ResultCallback {
	
	final AccountLoginActivity activity;
	
	LoginResultCallback(AccountLoginActivity mActivity){
		activity = mActivity;
	}

	@Override
	public void onResult(String result) {
		activity.codeInput.setText(result);
		activity.unregisterSmsReceiver();
	}

}
