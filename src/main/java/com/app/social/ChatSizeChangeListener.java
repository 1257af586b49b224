/*
 * Posts a UI update whenever the watched view's bounds change. A positive height (top less than
 * bottom) scrolls to the last message and opens the input panel; any other case closes the panel.
 */
package com.app.social;

import com.al.social.widget.BoundsListener;

class ChatSizeChangeListener implements BoundsListener {
    final OneToOneChatActivity activity;

    ChatSizeChangeListener(OneToOneChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom) {
        if (top < bottom) {
            activity.handler.post(new ScrollToBottomRunnable(this));
        } else {
            activity.handler.post(new HideBottomButtonRunnable(this));
        }
    }
}
