/*
 * Writes the received code into the code field and unregisters the SMS receiver, leaving the user
 * to press confirm to register.
 */
package com.al.account.logregactivity;

import com.app.common.util.ResultCallback;

class RegisterResultCallback implements ResultCallback {

	final  RegisterActivity activity;
	
	RegisterResultCallback(RegisterActivity mActivity){
		activity = mActivity;
	}
	
	@Override
	public void onResult(String result) {
		activity.randomStrEdit.setText(result);
		activity.unregisterSmsReceiver();
	}

}
