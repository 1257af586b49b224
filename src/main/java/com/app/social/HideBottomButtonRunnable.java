/*
 * Closes the chat input panel. ChatSizeChangeListener posts this to the handler when the watched
 * view has no positive height.
 */
package com.app.social;

class HideBottomButtonRunnable implements Runnable {
    final ChatSizeChangeListener chatSizeChangeListener;

    HideBottomButtonRunnable(ChatSizeChangeListener chatSizeChangeListener) {
        this.chatSizeChangeListener = chatSizeChangeListener;
    }

    @Override
    public void run() {
        chatSizeChangeListener.activity.inputWidget.setPanelOpen(false);
    }
}
