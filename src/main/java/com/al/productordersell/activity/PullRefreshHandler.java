/*
 * Connects the goods-van list to the pull-to-refresh layout. checkCanDoRefresh defers to the
 * library's default test of whether the content can be pulled down. onRefreshBegin posts a
 * LoadFirstPageRunnable to the layout, so the reload runs on the UI thread.
 */
package com.al.productordersell.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {

	final ProductOrderGoodsVanActivity activity;

	PullRefreshHandler(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.refreshLayout.post(new LoadFirstPageRunnable(this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

}
