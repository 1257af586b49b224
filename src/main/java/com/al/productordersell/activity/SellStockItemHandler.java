/*
 * Handler for the stock item screen; handleMessage only passes each message to the base Handler.
 */
package com.al.productordersell.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 库存详情界面的消息处理器
 * **/
class SellStockItemHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }

}
