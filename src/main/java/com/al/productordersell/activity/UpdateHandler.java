/*
 * Handler subclass that adds no message handling beyond the base Handler.
 */
package com.al.productordersell.activity;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
