/*
 * Requests an SMS login code only when the trimmed phone number is 11 characters and passes the
 * pattern check; otherwise it shows a fixed toast.
 */
package com.al.account.logregactivity;

import android.view.View;

import com.app.common.util.ValidateUtil;

class PhoneLoginListener implements View.OnClickListener {

	final AccountLoginActivity activity;
	PhoneLoginListener(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onClick(View v) {
		
		// The pattern requires a leading 1 and ten more digits, so "13800000000" passes while
		// "23800000000" fails.
		if(activity.phone.getText().toString().trim().length() == 11
			&& ValidateUtil.matchesRegex(activity.phone.getText().toString().trim(), "^1\\d{10}$")) {
			
			activity.sendLoginCode();
		} else {
			activity.toaster.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
		}
	}

}
