/*
 * Handler that adds nothing, so every message goes straight to the base Handler.
 */
package com.al.productorderbuy.activity;

import android.os.Handler;
import android.os.Message;

class ProductOrderBuyCoopHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
