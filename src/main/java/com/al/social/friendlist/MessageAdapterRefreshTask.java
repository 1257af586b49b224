/*
 * Redraws the message list from its adapter; must run on the thread that owns that list view.
 */
package com.al.social.friendlist;

/**
 * 刷新消息状态
 */
class MessageAdapterRefreshTask implements Runnable {
	final MessageListFragment fragment;

	MessageAdapterRefreshTask(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.adapter.notifyDataSetChanged();
	}
}
