/*
 * Ends the pull-refresh and redraws the friend list after a full reload in FriendReloadTask.
 */
package com.al.social.friendlist;

class FriendAdapterRefreshTask implements Runnable {
	final FriendReloadTask parent;

    FriendAdapterRefreshTask(FriendReloadTask parent) {
        this.parent = parent;
    }

	@Override
	public void run() {
		// Chain: FriendReloadTask to FriendRefreshDelayTask to FriendRefreshHandler to the
		// fragment.
		parent.parent.parent.fragment.refreshLayout
				.refreshComplete();
		parent.parent.parent.fragment.adapter.notifyDataSetChanged();
	}
}
