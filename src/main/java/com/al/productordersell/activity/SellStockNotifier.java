/*
 * Runnable that tells the stock activity's adapter its data changed; the adapter field must hold a
 * BaseAdapter or the cast throws ClassCastException.
 */
package com.al.productordersell.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

/**
 * 通知列表数据已更新
 * **/
class SellStockNotifier implements Runnable {
	final ProductOrderSellStockActivity activity;
	
	SellStockNotifier(ProductOrderSellStockActivity outer) {
		activity = outer;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
        ((BaseAdapter)activity.adapter).notifyDataSetChanged();
	}
	
}
