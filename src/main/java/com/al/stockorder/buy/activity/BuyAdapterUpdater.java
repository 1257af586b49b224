/*
 * Rebuilds the buy order list for the status stored as statusText's view id. Each run creates a
 * new BuyOrderAdapter over the shared orders list and attaches it to orderListView.
 */
package com.al.stockorder.buy.activity;

import com.al.stockorder.buy.adapter.BuyOrderAdapter;

@SuppressWarnings("all")
class BuyAdapterUpdater implements Runnable {
	final StockOrderBuyActivity activity;
	BuyAdapterUpdater(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		int status = activity.statusText.getId();
		// Opacity is reset first so a list dimmed for status 4 becomes opaque again when another
		// status is shown.
		activity.orderListView.setAlpha(1);
		// 状态为4时列表半透明
		if (status == 4) {
			activity.orderListView.setAlpha((float)0.5);
		}
		activity.listAdapter = new BuyOrderAdapter(activity, activity.inflater, activity.orders, status, StockOrderBuyActivity.handler, activity);
		activity.orderListView.setAdapter(activity.listAdapter);
	}
}
