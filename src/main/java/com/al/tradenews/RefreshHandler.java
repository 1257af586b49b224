/*
 * Connects pull-to-refresh to the news list. The library's default check allows a pull only when
 * the content is scrolled to its top, and a started refresh posts a RefreshTask.
 */
package com.al.tradenews;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 配置下拉刷新
 */
class RefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
	final TradeNewsActivity activity;

	RefreshHandler(TradeNewsActivity activity) {
		this.activity = activity;
	}

	public void onRefreshBegin(PtrFrameLayout frame) {
		this.activity.refreshLayout.post(new RefreshTask(this));
	}

	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
