package com.app.social;

import com.al.social.widget.BoundsListener;

/**
 * Watches the chat layout's size changes.
 */
class GroupChatScrollListener implements BoundsListener {
	final GroupChatActivity activity;

	GroupChatScrollListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBoundsChanged(int left, int top, int right, int bottom) {
		// the layout shrank (e.g. keyboard shown): keep the last message visible
		if (top < bottom)
			activity.listView.post(new ScrollToBottomRunnable2(this));
	}
}
