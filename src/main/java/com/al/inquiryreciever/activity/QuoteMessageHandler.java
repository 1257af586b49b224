/*
 * Handler subclass whose handleMessage only defers to the base Handler.
 */
package com.al.inquiryreciever.activity;

import android.os.Handler;
import android.os.Message;

class QuoteMessageHandler extends Handler {
   
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
