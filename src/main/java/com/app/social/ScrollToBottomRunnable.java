/*
 * Selects the last message so the list shows the bottom, then opens the input panel.
 * ChatSizeChangeListener posts this when the watched view has a positive height.
 */
package com.app.social;

class ScrollToBottomRunnable implements Runnable {
    final ChatSizeChangeListener chatSizeChangeListener;

    ScrollToBottomRunnable(ChatSizeChangeListener chatSizeChangeListener) {
        this.chatSizeChangeListener = chatSizeChangeListener;
    }

    @Override
    public void run() {
        chatSizeChangeListener.activity.messageList.setSelection(chatSizeChangeListener.activity.messages.size() - 1);
        chatSizeChangeListener.activity.inputWidget.setPanelOpen(true);
    }
}
