/*
 * Handler with no handling of its own; every message goes straight to the base Handler.
 */
package com.al.productorderbuy.activity;

import android.os.Handler;
import android.os.Message;

class CoopInvoiceHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
