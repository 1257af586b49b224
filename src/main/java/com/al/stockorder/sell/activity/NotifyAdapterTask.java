/*
 * Runnable that makes the sell order list redraw by calling notifyDataSetChanged on the activity's
 * list adapter, which must be a BaseAdapter or the cast throws.
 */
package com.al.stockorder.sell.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

/**
 * 通知适配器刷新<br>
 */
class NotifyAdapterTask implements Runnable {

    final StockOrderSellActivity activity;

    NotifyAdapterTask(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        ((BaseAdapter) activity.listAdapter)
                .notifyDataSetChanged();
    }
}
