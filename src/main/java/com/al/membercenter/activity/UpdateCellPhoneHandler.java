/*
 * Does nothing of its own: every message goes to the base Handler's handleMessage.
 */
package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

//设置手机号更新页面
class UpdateCellPhoneHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
