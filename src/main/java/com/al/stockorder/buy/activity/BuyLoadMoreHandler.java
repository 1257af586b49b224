/*
 * Pull-to-refresh handler for the search results: a pull is allowed only when the content can be
 * pulled down, and starting one reruns the search from the first page.
 */
package com.al.stockorder.buy.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 搜索结果下拉刷新事件处理类
 */
class BuyLoadMoreHandler implements in.srain.cube.views.ptr.PtrHandler {
	final StockOrderBuyActivity activity;
	BuyLoadMoreHandler(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Posting to refreshLayout runs the reset and search later on the UI thread rather than
		// inside the library's onRefreshBegin call.
		activity.refreshLayout.post(new BuyLoadMoreTask(this));
	}
}
