/*
 * Runnable that picks the order list adapter from the status view's id, with values 0 to 3
 * selecting ProductOrderSellAdapter, SendingOrderAdapter, SoldOrderAdapter or OrderBackoutAdapter.
 * Every adapter is built over the activity's shared orders list and inflater.
 */
package com.al.productordersell.activity;

import com.al.productordersell.adapter.OrderBackoutAdapter;
import com.al.productordersell.adapter.ProductOrderSellAdapter;
import com.al.productordersell.adapter.SendingOrderAdapter;
import com.al.productordersell.adapter.SoldOrderAdapter;

/**
 * 根据当前状态切换列表适配器
 * **/
class SellActivityTabUpdater implements Runnable {
	final ProductOrderSellActivity activity;
	
	SellActivityTabUpdater(ProductOrderSellActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		int tabId = activity.statusView.getId();
		// Opacity is reset to full first so that leaving tab 3 undoes its half transparency; an id
		// outside 0 to 3 keeps the old adapter but still resets opacity.
		activity.orderList.setAlpha(1.0f);
		if (tabId == 0) {
			activity.orderAdapter = new ProductOrderSellAdapter(activity,
					activity.orders, activity.inflater, activity);
			activity.orderList.setAdapter(activity.orderAdapter);
		} else if (tabId == 1) {
			activity.orderAdapter = new SendingOrderAdapter(activity,
					activity.orders, activity.inflater, activity);
			activity.orderList.setAdapter(activity.orderAdapter);
		} else if (tabId == 2) {
			// Tabs 2 and 3 build adapters without the extra activity argument that tabs 0 and 1
			// pass.
			activity.orderAdapter = new SoldOrderAdapter(activity,
					activity.orders, activity.inflater);
			activity.orderList.setAdapter(activity.orderAdapter);
		} else if (tabId == 3) {
			activity.orderAdapter = new OrderBackoutAdapter(activity,
					activity.orders, activity.inflater);
			activity.orderList.setAdapter(activity.orderAdapter);
			activity.orderList.setAlpha(0.5f);
		}
	}
	
}
