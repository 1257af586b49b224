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
        // Runs on its own thread; the sort and the adapter notify both go through the fragment's handler.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                for (Category category:(List<Category>)fragment.categories) {
                    Collections.sort(category.getFriendList(), new FriendStateComparator(fragment));
                }
            }
        });
        fragment.handler.post(new FriendAdapterNotifyTask(this));
    }
    
}
