/*
 * When an animation ends, grows the add-friend screen's root view by a fixed extra height while
 * keeping full width. The start and repeat callbacks do nothing.
 */
package com.app.social;

import android.view.animation.Animation;
import android.widget.FrameLayout;

class ExpandAnimationListener implements Animation.AnimationListener {
    final AddFriendActivity activity;

    private final int extraHeight;

    ExpandAnimationListener(AddFriendActivity activity, int extraHeight) {
        this.activity = activity;
        this.extraHeight = extraHeight;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The new height is the root's current height plus extraHeight, for example 800 + 120
        // gives 920 px. Replacing the layout params applies it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.rootView.getHeight() + extraHeight);
        activity.rootView.setLayoutParams(params);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
