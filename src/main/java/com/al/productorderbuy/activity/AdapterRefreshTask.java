/*
 * Runnable that makes the activity's list adapter redraw its rows; notifyDataSetChanged has to run
 * on the UI thread.
 */
package com.al.productorderbuy.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

class AdapterRefreshTask implements Runnable {
	
	final ProductOrderBuyActivity activity;
	
	AdapterRefreshTask(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
		((BaseAdapter) activity.listAdapter).notifyDataSetChanged();
	}
}
