/*
 * Runnable that makes the activity's order list redraw by calling notifyDataSetChanged on
 * orderAdapter. orderAdapter must hold a BaseAdapter, or the cast fails.
 */
package com.al.productordersell.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

class ProductOrderNotifyDataTask implements Runnable {

    final ProductOrderSellActivity activity;

    ProductOrderNotifyDataTask(ProductOrderSellActivity activity){
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        ((BaseAdapter) activity.orderAdapter).notifyDataSetChanged();
    }

}
