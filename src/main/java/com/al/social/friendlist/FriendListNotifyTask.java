/*
 * Redraws the friend list on handler's thread; posted by sortAndRefresh after its in-place sort.
 */
package com.al.social.friendlist;

class FriendListNotifyTask implements Runnable {
    final FriendListFragment fragment;

    FriendListNotifyTask(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
    
}
