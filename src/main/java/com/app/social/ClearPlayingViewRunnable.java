/*
 * Clears VoiceUtil's current play view and flags a view change, once the playing row has scrolled
 * out of sight.
 */
package com.app.social;

import com.al.social.util.VoiceUtil;

class ClearPlayingViewRunnable implements Runnable {
    final ChatListScrollListener listener;

    ClearPlayingViewRunnable(ChatListScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Locks the shared VoiceUtil instance so this pair of updates can't interleave with
        // SetPlayingViewRunnable's.
        synchronized (VoiceUtil.instance) { // 线程锁
            VoiceUtil.instance.setCurrentPlayView(null);
            VoiceUtil.instance.setChangeView(true);
        }
    }
}
