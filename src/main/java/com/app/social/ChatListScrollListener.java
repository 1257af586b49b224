/*
 * While a voice clip plays, keeps VoiceUtil's current play view in step with scrolling. When the
 * row at firstMessageId is visible, its bubble becomes the play view; otherwise the play view is
 * cleared. Both updates run on separate new threads.
 */
package com.app.social;

import android.widget.AbsListView;

import com.app.R;
import com.al.social.util.VoiceUtil;

class ChatListScrollListener implements AbsListView.OnScrollListener {
    final OneToOneChatActivity activity;

    ChatListScrollListener(OneToOneChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.firstMessageId != -1
                && VoiceUtil.instance.isPlaying()) {
            if (firstVisibleItem <= activity.firstMessageId
                    && activity.firstMessageId < firstVisibleItem + visibleItemCount) {
                // getChildAt takes an index among the visible children, so the absolute position
                // is made relative. For example, firstMessageId 12 with first visible row 10 is
                // child 2. A thread starts only when that bubble differs from VoiceUtil's current
                // one.
                if (VoiceUtil.instance.getCurrentPlayView() != activity.messageList
                        .getChildAt(activity.firstMessageId - firstVisibleItem)
                        .findViewById(R.id.social_chat_mesg_info)) {
                    new Thread(new SetPlayingViewRunnable(this, firstVisibleItem)).start();
                }
            } else {
                new Thread(new ClearPlayingViewRunnable(this)).start();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
