/*
 * Adds nothing to Handler's default message handling; the shown code only posts Runnables to it.
 */
package com.al.account.accountsafeactivity;

import android.os.Handler;
import android.os.Message;

/**
 * 找回密码--填写验证码--handler
 */
class FindbackHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
