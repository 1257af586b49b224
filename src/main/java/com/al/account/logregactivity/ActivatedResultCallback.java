/*
 * Writes the received result into the code input, unregisters the SMS receiver and then verifies
 * the code at once, so the user does not need to press confirm.
 */
package com.al.account.logregactivity;

import com.app.common.util.ResultCallback;

class ActivatedResultCallback implements ResultCallback {
	
	final AccountActivatedActivity activity;
	
	ActivatedResultCallback(AccountActivatedActivity mActivity){
		activity = mActivity;
	}

	@Override
	public void onResult(String result) {
		activity.codeInput.setText(result);
		activity.unregisterSmsReceiver();
		
		activity.verifyCode();
	}

}
