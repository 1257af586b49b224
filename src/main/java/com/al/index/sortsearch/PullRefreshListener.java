/*
 * Connects the pull-to-refresh layout to the list. The library's default check decides whether a
 * pull may start, and a started refresh posts RefreshRunnable to the layout to reload page 1.
 */
package com.al.index.sortsearch;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshListener implements PtrHandler {
	final CompanyListActivity activity;

	PullRefreshListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.refreshLayout.post(new RefreshRunnable(this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
