/*
 * Ends the pull-to-refresh animation by telling the refresh layout that its refresh is complete.
 */
package com.al.productordersell.activity;

import android.annotation.SuppressLint;

class RefreshListRunnable implements Runnable {

	final ProductOrderGoodsVanActivity activity;

	RefreshListRunnable(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();
	}

}
