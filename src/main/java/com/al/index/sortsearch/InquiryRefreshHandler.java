/*
 * Connects pull-to-refresh on the inquiry list to a reload of the first page.
 */
package com.al.index.sortsearch;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class InquiryRefreshHandler implements PtrHandler {
	final InquiryListActivity activity;
	InquiryRefreshHandler(InquiryListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// The reload is posted to the refresh layout's message queue rather than run inline, so it
		// runs later on the thread that owns the view.
		activity.refreshLayout.post(new RefreshRequestRunner(this));
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
