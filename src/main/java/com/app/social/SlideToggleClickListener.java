/*
 * Toggles the group list title between open and closed. Opening slides the title container up by
 * one row and shows the search popup; closing slides it back. The isLoaded flag records the
 * current state, and the end listeners resize the container after each 300 ms slide.
 */
package com.app.social;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.al.social.widget.SearchPopup;

class SlideToggleClickListener implements View.OnClickListener {
	final GroupListActivity activity;

	private final SearchPopup slideHelper;

	SlideToggleClickListener(GroupListActivity a, SearchPopup helper) {
		activity = a;
		slideHelper = helper;
	}

	public void onClick(View v) {
		if (!activity.isLoaded) {// 如果未打开
			Animation openAnimation = new TranslateAnimation(0, 0, 0,
					-activity.rowHeight);
			// Fill-after keeps the container at its end position after the animation stops.
			openAnimation.setFillAfter(true);
			openAnimation.setDuration(300);
			activity.titleContainer.startAnimation(openAnimation);
			openAnimation.setAnimationListener(new SlideOpenEndListener(this));
			slideHelper.show(v);
			activity.isLoaded = true;
		} else {
			Animation closeAnimation = new TranslateAnimation(0, 0,
					-activity.rowHeight, 0);
			closeAnimation.setFillAfter(true);
			closeAnimation.setDuration(300);
			activity.titleContainer.startAnimation(closeAnimation);
			closeAnimation.setAnimationListener(new SlideCloseEndListener(this));
			activity.isLoaded = false;
		}
	}
}
