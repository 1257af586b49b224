/*
 * Tells the goods-van list adapter that its data changed so the list redraws. Because it updates
 * views, it has to run on the UI thread.
 */
package com.al.productordersell.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

class NotifyAdapterRunnable implements Runnable {

	final ProductOrderGoodsVanActivity activity;

	NotifyAdapterRunnable(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		((BaseAdapter) activity.adapter).notifyDataSetChanged();
	}

}
