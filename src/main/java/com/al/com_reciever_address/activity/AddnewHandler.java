/*
 * Handler subclass that adds no behaviour; every message goes straight to the base class.
 */
package com.al.com_reciever_address.activity;

import android.os.Handler;
import android.os.Message;

class AddnewHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
