/*
 * Runs shortly after a pull begins. It marks a reload as pending and runs FriendReloadTask on a
 * new thread.
 */
package com.al.social.friendlist;

class FriendRefreshDelayTask implements Runnable {
	final FriendRefreshHandler parent;

    FriendRefreshDelayTask(FriendRefreshHandler parent) {
        this.parent = parent;
    }

	public void run() {
		// Must be set before the thread starts, because FriendReloadTask reads it after its wait.
		parent.fragment.reloadPending = true;
		new Thread(new FriendReloadTask(this)).start();
	}
}
