/*
 * Pull-to-refresh callbacks for the message list. Each pull reloads the fragment and closes the
 * header through one posted task.
 */
package com.al.social.friendlist;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新
 */
class FriendsRefreshHandler implements PtrHandler {
	final MessageListFragment fragment;
	private final PtrClassicFrameLayout layout;

	FriendsRefreshHandler(MessageListFragment fragment, PtrClassicFrameLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout refreshLayout) {
		// Posting defers the reload to the layout's message queue instead of running it inside the
		// library callback.
		layout.post(new RefreshCompleteTask(this, layout));
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library default allows pulling only when the content is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
