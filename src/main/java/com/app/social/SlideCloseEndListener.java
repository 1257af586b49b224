/*
 * When the close slide ends, shrinks the title container by one row height. For example, a height
 * of 300 with rowHeight 60 gives a new height of 240.
 */
package com.app.social;

import android.view.animation.Animation;
import android.widget.FrameLayout;

class SlideCloseEndListener implements Animation.AnimationListener {

	final SlideToggleClickListener owner;

	SlideCloseEndListener(SlideToggleClickListener c) {
		owner = c;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, owner.activity.titleContainer
						.getHeight() - owner.activity.rowHeight);

		owner.activity.titleContainer.setLayoutParams(rlParams);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
