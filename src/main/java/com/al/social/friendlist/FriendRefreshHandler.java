/*
 * Pull-to-refresh callbacks for the friend list.
 */
package com.al.social.friendlist;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FriendRefreshHandler implements PtrHandler {
	final FriendListFragment fragment;

    FriendRefreshHandler(FriendListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Posting with a 1 ms delay returns from the callback at once and runs the start of the
		// reload on the layout's message queue.
		fragment.refreshLayout.postDelayed(new FriendRefreshDelayTask(this), 1);
	}

	   @Override
	    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
	        // Uses the library default, which allows a pull only when the content cannot scroll
	        // further up.
	        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	    }
}
