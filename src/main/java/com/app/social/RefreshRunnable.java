/*
 * Loads chat messages older than the activity's lastMessageId for its account, then ends the
 * pull-to-refresh animation.
 */
package com.app.social;

import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshRunnable implements Runnable {
	final RefreshHandler owner;
	private final PtrFrameLayout frame;

	RefreshRunnable(RefreshHandler owner, PtrFrameLayout frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		owner.activity.loadOlderMessages(owner.activity.account, owner.activity.lastMessageId);
		// Runs after loadOlderMessages returns.
		frame.refreshComplete();
	}
}
