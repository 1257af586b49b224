/*
 * Posted by FriendReloadTask when the cached friends are recent. It re-sorts, closes the refresh
 * header and redraws.
 */
package com.al.social.friendlist;

import com.al.social.entity.Category;

import java.util.Collections;
import java.util.List;

class FriendSortRefreshTask implements Runnable {
	final FriendReloadTask parent;

    FriendSortRefreshTask(FriendReloadTask parent) {
        this.parent = parent;
    }

	@Override
	public void run() {
	    // Sorting runs before the notify, so the redraw shows the new order. reloadPending is left
	    // set on this path.
	    for (Category category:(List<Category>)parent.parent.parent.fragment.categories) {
            Collections.sort(category.getFriendList(), new FriendStateComparator(parent.parent.parent.fragment));
	    }
		parent.parent.parent.fragment.refreshLayout
				.refreshComplete();
		parent.parent.parent.fragment.adapter.notifyDataSetChanged();
	}
}
