/*
 * A Handler that adds nothing: handleMessage only defers to the base class.
 */
package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
