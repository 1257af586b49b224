/*
 * Pull-to-refresh handler for the stock list that allows a pull only when the content can be
 * pulled down and, on refresh, posts a SellStockRefreshTask to the refresh layout.
 */
package com.al.productordersell.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉监听
 * **/
class SellStockRefreshListener implements PtrHandler {
	final ProductOrderSellStockActivity activity;

	SellStockRefreshListener(ProductOrderSellStockActivity outer) {
		activity = outer;
	}

	/**
	 * Posting defers the reload to the layout's message queue instead of running it inside this
	 * callback.
	 */
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {

		// 下拉刷新需要执行的代码
		// 投递刷新任务
		activity.refreshLayout.post(new SellStockRefreshTask(this));

	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

}
