/*
 * Refreshes the chat adapter after a download has updated a message; VoiceFileDownloadTask posts
 * it to the activity handler.
 */
package com.app.social;

class RefreshChatAdapterRunnable implements Runnable {
    final VoiceFileDownloadTask task;

    RefreshChatAdapterRunnable(VoiceFileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.clickListener.activity.chatAdapter.notifyDataSetChanged();
    }
}
