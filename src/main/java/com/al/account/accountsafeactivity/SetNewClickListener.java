/*
 * Click listener for the new-password screen that calls submitNewPassword for the confirm button
 * and ignores any other view id.
 */
package com.al.account.accountsafeactivity;

import android.view.View;

import com.app.R;

/**
 * 设置新密码--事件监听器
 */
class SetNewClickListener implements View.OnClickListener {
	final AccountPasswordFindbackSetnewActivity activity;

	SetNewClickListener(AccountPasswordFindbackSetnewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			activity.submitNewPassword();
			break;
		default:
			break;
		}
	}
}
