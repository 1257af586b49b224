/*
 * Picks the list adapter for the selected order tab and sets it on the order list; all four tabs
 * share orderList and the activity's inflater.
 */
package com.al.productorderbuy.activity;

import com.al.productorderbuy.adapter.BackoutOrderAdapter;
import com.al.productorderbuy.adapter.BuyOrderAdapter;
import com.al.productorderbuy.adapter.BuyedOrderAdapter;
import com.al.productorderbuy.adapter.ProductOrderBuyAdapter;

class TabAdapterUpdater implements Runnable {
	
	final ProductOrderBuyActivity activity;
	
	TabAdapterUpdater(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// the status view's id holds the index of the selected tab
		int id = activity.statusText.getId();
		// Opacity is reset every time because tab 3 dims the list to half, and that dimming would
		// otherwise stay after switching to another tab.
		activity.orderListView.setAlpha(1.0f);
		// An id outside 0 to 3 leaves the previous adapter in place.
		if (id == 0) {
			activity.listAdapter = new BuyOrderAdapter(activity, activity.orderList, activity.inflater, activity);
			activity.orderListView.setAdapter(activity.listAdapter);
		} else if (id == 1) {
			activity.listAdapter = new ProductOrderBuyAdapter(activity, activity.orderList, activity.inflater, activity);
			activity.orderListView.setAdapter(activity.listAdapter);
		} else if (id == 2) {
			// Tab 2's adapter is built without the activity as a fourth argument, unlike the other
			// three tabs.
			activity.listAdapter = new BuyedOrderAdapter(activity, activity.orderList, activity.inflater);
			activity.orderListView.setAdapter(activity.listAdapter);
		} else if (id == 3) {
			activity.orderListView.setAlpha(0.5f);
			activity.listAdapter = new BackoutOrderAdapter(activity, activity.orderList, activity.inflater, activity);
			activity.orderListView.setAdapter(activity.listAdapter);
		}
	}
}
