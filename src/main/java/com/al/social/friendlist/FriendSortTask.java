package com.al.social.friendlist;

import com.al.social.entity.Category;

import java.util.Collections;
import java.util.List;

class FriendSortTask implements Runnable {
    
    final FriendListFragment fragment;
    
    FriendSortTask(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs on its own thread; only the adapter notify goes through the fragment's handler.
        for (Category category:(List<Category>)fragment.categories) {
            Collections.sort(category.getFriendList(), new FriendStateComparator(fragment));
        }
        fragment.handler.post(new FriendAdapterNotifyTask(this));
    }
    
}
