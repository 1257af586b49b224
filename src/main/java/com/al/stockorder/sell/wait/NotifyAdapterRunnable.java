/*
 * Posted after goodsList changes to make the adapter redraw; the cast holds because initViews
 * assigns a GoodsVanAdapter.
 */
package com.al.stockorder.sell.wait;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

class NotifyAdapterRunnable implements Runnable {
	final IndentGoodsVanActivity activity;
	NotifyAdapterRunnable(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	@SuppressLint("NewApi")
	public void run() {

		((BaseAdapter) activity.adapter).notifyDataSetChanged();
	}

}
