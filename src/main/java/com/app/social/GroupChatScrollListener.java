package com.app.social;

import com.al.social.widget.BoundsListener;

/**
 * Watches the chat layout's size changes.
 */
class GroupChatScrollListener implements BoundsListener {
	final GroupChatActivity activity;

	GroupChatScrollListener(GroupChatActivity groupchatactivity) {
		activity = groupchatactivity;
	}

	@Override
	public void onBoundsChanged(int i, int j, int k, int l) {
		// the layout shrank (e.g. keyboard shown): keep the last message visible
		if (j < l)
			activity.listView.post(new ScrollToBottomRunnable2(this));
	}
}
