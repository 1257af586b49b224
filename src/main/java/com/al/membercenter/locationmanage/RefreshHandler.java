/*
 * Pull-to-refresh handler for the list screen. A pull is allowed only when PtrDefaultHandler's
 * default check lets the content be pulled down. A started refresh posts RefreshRunnable to the
 * layout, so loading begins on a later pass of its message queue.
 */
package com.al.membercenter.locationmanage;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {

	final ManageAddressListActivity activity;

	RefreshHandler(ManageAddressListActivity activity) {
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
