/*
 * A Handler that adds nothing, so every message gets the default handling.
 */
package com.al.stockorder.buy.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 不做额外处理的消息 Handler
 */
class StockQuoteHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
}
