/*
 * Pull-to-refresh handler for the group chat. A pull is allowed only when the content can be
 * pulled down, and a refresh loads older messages through RefreshRunnable.
 */
package com.app.social;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
	final GroupChatActivity activity;
	private final PtrFrameLayout frame;

	RefreshHandler(GroupChatActivity activity, PtrFrameLayout frame) {
		this.activity = activity;
		this.frame = frame;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content,
			View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrame) {
		// The load is posted to the frame rather than run inside this callback.
		frame.postDelayed(new RefreshRunnable(this, frame), 1L);
	}
}
