/*
 * Runnable holding a message fixed at construction, shown as a short Toast with the application
 * context when run, so it can be posted to the UI thread from other code.
 */
package com.al.stockorder.sell.activity;

import android.widget.Toast;

/**
 * 显示一个Toast通知<br>
 */
class ToastTask implements Runnable {

    private final String message;

    final StockOrderSellQuoteActivity activity;

    ToastTask(StockOrderSellQuoteActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();
    }
}
