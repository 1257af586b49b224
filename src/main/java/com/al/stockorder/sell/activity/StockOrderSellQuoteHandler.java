/*
 * Handler that passes every message to the base implementation and adds no behaviour of its own.
 */
package com.al.stockorder.sell.activity;

import android.os.Handler;
import android.os.Message;

class StockOrderSellQuoteHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
