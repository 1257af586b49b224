/*
 * Worker-thread step of a friend-list pull.
 */
package com.al.social.friendlist;

import com.app.GoobleService;
import com.al.social.factory.FriendFactory;

class FriendReloadTask implements Runnable {
	final FriendRefreshDelayTask parent;

    FriendReloadTask(FriendRefreshDelayTask parent) {
        this.parent = parent;
    }

	@Override
	public void run() {
	    // reload from the server only if the cached list is older than ten minutes or empty
	    if (System.currentTimeMillis() - GoobleService.session.getFriendsLoadTime() <= 600*1000 && FriendFactory.FACTORY.getAllDate().size() != 0) {
	        // Fresh, non-empty data: only re-sort and end the refresh, on handler's thread.
	        parent.parent.fragment.handler.post(new FriendSortRefreshTask(this));
	    } else {
    		// The reload runs on this worker thread. After it, the thread waits five seconds
    		// before asking handler to end the refresh and redraw.
    		FriendFactory.FACTORY.reloadFriends();
    		try {
    			Thread.sleep(5000);
    			// Skipped if sortAndRefresh already cleared the flag. If the sleep is interrupted,
    			// only a stack trace is printed and no refresh-complete is posted.
    			if (parent.parent.fragment.reloadPending) parent.parent.fragment.handler.post(new FriendAdapterRefreshTask(this));
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
	    }
	}
}
