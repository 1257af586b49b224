/*
 * Shrinks the add-friend root view when an animation ends, by giving it full width and a height
 * reduced by a fixed offset.
 */
package com.app.social;

import android.view.animation.Animation;
import android.widget.FrameLayout;

class AddFriendAnimationListener implements Animation.AnimationListener {
    final AddFriendActivity activity;
    private final int offset;

    AddFriendAnimationListener(AddFriendActivity _activity, int _offset) {
        activity = _activity;
        offset = _offset;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // 动画结束后，按偏移量修改控件高度
        int height = activity.rootView.getHeight() - offset;
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        activity.rootView.setLayoutParams(l);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
