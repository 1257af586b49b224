/*
 * A Handler that adds no behaviour; every message goes straight to the base handling.
 */
package com.app.stockmanagement;

import android.os.Handler;
import android.os.Message;

/**
 * 现货库存: 主消息处理
 */
class MessageHandler extends Handler {

    /**
     * 接受消息
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
