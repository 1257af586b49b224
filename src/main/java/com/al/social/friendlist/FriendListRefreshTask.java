/*
 * Closes the pull-refresh header; posted by sortAndRefresh only when a reload was pending.
 */
package com.al.social.friendlist;

class FriendListRefreshTask implements Runnable {
    final FriendListFragment fragment;

    FriendListRefreshTask(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.refreshComplete();
    }
    
}
