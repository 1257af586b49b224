/*
 * A Handler subclass whose handleMessage only defers to Handler's default handling.
 */
package com.al.productordersell.activity;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
