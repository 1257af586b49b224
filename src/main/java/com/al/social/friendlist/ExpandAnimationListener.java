/*
 * Animation listener that grows the fragment's rootView once an animation finishes, the inverse of
 * CollapseAnimationListener; start and repeat do nothing.
 */
package com.al.social.friendlist;

import android.view.animation.Animation;
import android.widget.FrameLayout;

class ExpandAnimationListener implements Animation.AnimationListener {
    final SocialMainFragment fragment;

    ExpandAnimationListener(SocialMainFragment fragment) {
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
        // Height becomes the current height plus slideHeight, so 750 plus 150 returns to 900 when
        // slideHeight is unchanged.
        fragment.rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fragment.rootView.getHeight() + fragment.slideHeight));
    }
}
