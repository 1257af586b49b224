/*
 * Handler that adds nothing to the base behaviour; the activity only posts runnables to it.
 */
package com.al.stockorder.sell.wait;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
