/*
 * Animation listener that shrinks the fragment's rootView once an animation finishes; the start
 * and repeat callbacks are left empty.
 */
package com.al.social.friendlist;

import android.view.animation.Animation;
import android.widget.FrameLayout;

class CollapseAnimationListener implements Animation.AnimationListener {
    final SocialMainFragment fragment;

    CollapseAnimationListener(SocialMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The new height is the current height minus slideHeight, so 900 minus 150 gives 750;
        // width stays MATCH_PARENT.
        fragment.rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fragment.rootView.getHeight() - fragment.slideHeight));
    }
}
