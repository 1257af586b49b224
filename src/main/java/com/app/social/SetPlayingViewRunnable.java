/*
 * Sets VoiceUtil's current play view to the bubble of the row at firstMessageId and flags a view
 * change. It holds a lock on the shared VoiceUtil instance, the same lock ClearPlayingViewRunnable
 * uses.
 */
package com.app.social;

import android.widget.TextView;

import com.app.R;
import com.al.social.util.VoiceUtil;

class SetPlayingViewRunnable implements Runnable {
    final ChatListScrollListener listener;
    private final int firstVisible;

    SetPlayingViewRunnable(ChatListScrollListener listener, int firstVisible) {
        this.listener = listener;
        this.firstVisible = firstVisible;
    }

    @Override
    public void run() {
        // firstVisible is the first visible position captured at scroll time, so the child index
        // is the message position minus it. For example, position 7 with first visible 5 gives
        // child 2.
        synchronized (VoiceUtil.instance) { // 线程锁
            VoiceUtil.instance.setCurrentPlayView((TextView) listener.activity.messageList
                    .getChildAt(listener.activity.firstMessageId - firstVisible)
                    .findViewById(R.id.social_chat_mesg_info));
            VoiceUtil.instance.setChangeView(true);
        }
    }
}
