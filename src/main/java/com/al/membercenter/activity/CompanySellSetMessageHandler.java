/*
 * Does nothing of its own: every message goes to the base Handler's handleMessage.
 */
package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

//供应精选设置页面
class CompanySellSetMessageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
