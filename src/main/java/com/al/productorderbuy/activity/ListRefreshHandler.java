/*
 * Pull-to-refresh handler that reloads the plain order list from its first page.
 */
package com.al.productorderbuy.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ListRefreshHandler implements PtrHandler {
	
	final ProductOrderBuyActivity activity;
	
	ListRefreshHandler(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Posted to the layout so the reload runs from its message queue after this callback
		// returns.
		activity.refreshLayout.post(new PullDownRefreshTask(this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Lets the pull start only when the content is scrolled to its top, using the library's
		// default check.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
