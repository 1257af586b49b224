/*
 * Pull handler that restarts the search results from their first page when the user pulls the
 * list.
 */
package com.al.productorderbuy.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullUpRefreshHandler implements PtrHandler {
	
	final ProductOrderBuyActivity activity;
	
	PullUpRefreshHandler(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Posted to the layout so the search runs from its message queue after this callback
		// returns.
		activity.refreshLayout.post(new PullUpRefreshTask(this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Allows the pull only when the content is scrolled to its top, using the library's
		// default check.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
