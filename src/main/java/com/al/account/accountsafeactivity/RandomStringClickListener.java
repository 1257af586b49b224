/*
 * One click listener serves both buttons on the code-entry screen and dispatches by view id:
 * resend requests a new SMS code, confirm checks the entered code, and other ids are ignored.
 */
package com.al.account.accountsafeactivity;

import android.view.View;

import com.app.R;

class RandomStringClickListener implements View.OnClickListener {
	final AccountPasswordFindbackRandomstringActivity activity;

	RandomStringClickListener(AccountPasswordFindbackRandomstringActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resend:
			activity.requestSmsCode();
			break;
		case R.id.confirm:
			activity.verifyCode();
			break;
		default:
			break;
		}
	}
}
