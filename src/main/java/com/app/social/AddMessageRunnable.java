/*
 * Appends one group message to the chat activity's list, refreshes the adapter and scrolls to it,
 * so it must run on the UI thread.
 */
package com.app.social;

import com.al.social.entity.GroupMessage;

class AddMessageRunnable implements Runnable {
	final GroupChatActivity activity;
	private final GroupMessage message;

	AddMessageRunnable(GroupChatActivity activity,
			GroupMessage message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		activity.messages.add(message);
		activity.messageAdapter.notifyDataSetChanged();
		// Index size minus one selects the row just appended.
		activity.listView.setSelection(activity.messages.size() - 1);
	}
}
