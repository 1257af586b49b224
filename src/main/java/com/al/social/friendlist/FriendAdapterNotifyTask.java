/*
 * Posted by FriendSortTask right after its sort runnable. Handler runs posts in order, so this
 * notify sees the sorted lists.
 */
package com.al.social.friendlist;

class FriendAdapterNotifyTask implements Runnable {
    
    final FriendSortTask parent;

    FriendAdapterNotifyTask(FriendSortTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.adapter.notifyDataSetChanged();
    }
    
}
