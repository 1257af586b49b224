/*
 * Handler that keeps the default message handling; the new-password screen posts its error
 * Runnable to it.
 */
package com.al.account.accountsafeactivity;

import android.os.Handler;
import android.os.Message;

/**
 * 设置新密码--handler
 */
class SetNewHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
