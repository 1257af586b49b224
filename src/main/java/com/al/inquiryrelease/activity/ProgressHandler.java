/*
 * Handler with no behaviour of its own: handleMessage only calls the empty base method, so any
 * message sent to it is ignored.
 */
package com.al.inquiryrelease.activity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
	}

	ProgressHandler() {
		super();
	}
}
