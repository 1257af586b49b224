package com.app.stockmanagement;

import android.os.Handler;
import android.os.Message;

/**
 * Adds no handling of its own; every message goes to the base Handler.
 */
class StockMessageHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
