/*
 * Checks the form before a code login. The phone number must pass the same 11-digit check used
 * when requesting a code, and the code must be exactly 6 characters after trimming.
 */
package com.al.account.logregactivity;

import android.view.View;

import com.app.common.util.ValidateUtil;

class VerifyCodeListener implements View.OnClickListener {

	final AccountLoginActivity activity;
	VerifyCodeListener(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onClick(View v) {
		if(activity.phone.getText().toString().trim().length() == 11
		&& ValidateUtil.matchesRegex(activity.phone.getText().toString().trim(),  "^1\\d{10}$")) {
			// Only the length is checked, so any six characters, for example "abc123", reach
			// loginWithCode; the phone check runs first, so its message wins when both checks
			// fail.
			if(activity.codeInput.getText().toString().trim().length() == 6){ 
				activity.loginWithCode();
			} else {
				activity.toaster.show("\u9a8c\u8bc1\u7801\u4e3a6\u4f4d\uff01");
			}
		} else {
			activity.toaster.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
		}
	}

}
