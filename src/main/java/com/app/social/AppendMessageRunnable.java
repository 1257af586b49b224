/*
 * Appends a message that is already built to the chat activity's list, refreshes the adapter, then
 * selects the last index so the new message scrolls into view.
 */
package com.app.social;

import com.al.social.entity.OneToOneMessage;

class AppendMessageRunnable implements Runnable {
    final OneToOneChatActivity activity;

    private final OneToOneMessage message;

    AppendMessageRunnable(OneToOneChatActivity activity, OneToOneMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messages.add(message);
        activity.chatAdapter.notifyDataSetChanged();
        activity.messageList.setSelection(activity.messages.size() - 1);
    }
}
