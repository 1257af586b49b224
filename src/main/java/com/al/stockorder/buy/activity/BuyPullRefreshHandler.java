/*
 * Pull-to-refresh handler for the main buy order list. It checks pulls the same way as the search
 * handler, but its posted task reloads through loadOrders.
 */
package com.al.stockorder.buy.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新事件处理类
 */
class BuyPullRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
	final StockOrderBuyActivity activity;
	BuyPullRefreshHandler(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Posted to refreshLayout so the reload runs as a later UI-thread message, not inside the
		// library's callback.
		activity.refreshLayout.post(new BuyPullRefreshTask(this));
	}
}
