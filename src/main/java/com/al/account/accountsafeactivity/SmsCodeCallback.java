/*
 * Receives the code from the SMS receiver, puts it in the code field, stops listening for further
 * messages and submits it. The field must be filled first because verifyCode reads it.
 */
package com.al.account.accountsafeactivity;

import com.app.common.util.ResultCallback;

class SmsCodeCallback implements ResultCallback {

	final AccountPasswordFindbackRandomstringActivity activity;

	SmsCodeCallback(AccountPasswordFindbackRandomstringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String smsCode) {
		activity.randomStrEdit.setText(smsCode);
		activity.unregisterSmsReceiver();
		activity.verifyCode();
	}
}
