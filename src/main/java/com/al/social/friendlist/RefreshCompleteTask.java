/*
 * Posted by FriendsRefreshHandler.
 */
package com.al.social.friendlist;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 把 下拉的 页面（框）关闭
 */
class RefreshCompleteTask implements Runnable {
	final FriendsRefreshHandler parent;
	private final PtrClassicFrameLayout layout;

    RefreshCompleteTask(FriendsRefreshHandler parent, PtrClassicFrameLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

	@Override
	public void run() {
		// The reload runs synchronously on the layout's thread, so the header closes only after it
		// returns.
		parent.fragment.reload();
		layout.refreshComplete();
	}

}
