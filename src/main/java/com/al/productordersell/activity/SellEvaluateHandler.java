/*
 * Handler for the evaluate screen; handleMessage only passes each message to the base Handler.
 */
package com.al.productordersell.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 订单评价界面的消息处理器
 * **/
class SellEvaluateHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
	}

}
