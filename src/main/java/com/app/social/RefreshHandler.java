package com.app.social;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh for older group messages.
 */
class RefreshHandler implements PtrHandler {
	final GroupChatActivity activity;
	private final PtrFrameLayout frame;

	RefreshHandler(GroupChatActivity groupchatactivity, PtrFrameLayout ptrframelayout) {
		activity = groupchatactivity;
		frame = ptrframelayout;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view,
			View view1) {
		// Refresh is allowed only when the list is already at its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, view, view1);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
		// Defers the load out of the pull callback to the next message loop pass.
		frame.postDelayed(new RefreshRunnable(this, frame), 1L);
	}
}
