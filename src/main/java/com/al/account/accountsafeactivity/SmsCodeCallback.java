package com.al.account.accountsafeactivity;

import com.app.common.util.ResultCallback;

class SmsCodeCallback implements ResultCallback {

	final AccountPasswordFindbackRandomstringActivity activity;

	SmsCodeCallback(AccountPasswordFindbackRandomstringActivity a) {
		activity = a;
	}

	@Override
	public void onResult(String smsCode) {
		activity.randomStrEdit.setText(smsCode);
		activity.unregisterSmsReceiver();
		activity.verifyCode();
	}
}
