/*
 * Runs on demand to make the buy activity's current list adapter redraw its rows from the data it
 * already holds; listAdapter must be a BaseAdapter for the cast to succeed.
 */
package com.al.stockorder.buy.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

@SuppressWarnings("all")
class BuyAdapterRefresher implements Runnable {
	final StockOrderBuyActivity activity;
	BuyAdapterRefresher(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	@SuppressLint("NewApi")
	public void run() {
		((BaseAdapter) activity.listAdapter).notifyDataSetChanged();
	}
}
