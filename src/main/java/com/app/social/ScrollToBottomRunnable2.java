/*
 * Scrolls the group chat list to its end; GroupChatScrollListener posts it when the chat's bounds
 * change.
 */
package com.app.social;

class ScrollToBottomRunnable2 implements Runnable {
	final GroupChatScrollListener owner;

	ScrollToBottomRunnable2(GroupChatScrollListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.listView.setSelection(owner.activity.messages.size());
	}
}
