/*
 * Click handler that flips the session's online flag, animates the switch knob and background to
 * match, then opens or closes the IM TCP link for the new state.
 */
package com.al.userset;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.app.GoobleService;
import com.app.R;
import com.al.im.TaskExecutor;
import com.al.im.newim.IMEngine;

/**
 * Switches the IM connection on or off and slides the knob like the other switches.
 */
class OnlineSwitchListener implements View.OnClickListener {
	final AssistSetActivity activity;

	OnlineSwitchListener(AssistSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The new state is the inverse of the shared session's flag, so the switch follows the
		// session rather than its own view.
		boolean online = !GoobleService.session.isOnline();
		GoobleService.session.setOnline(online);
		// The knob travels 39 times the activity's getScale: with a scale of 2 it slides 78 px,
		// from -78 to 0 when going online and back when going offline.
		Animation anim = online ? new TranslateAnimation(-39 * activity.getScale(), 0, 0, 0)
				: new TranslateAnimation(0, -39 * activity.getScale(), 0, 0);
		// fillAfter keeps the knob at its end position after the animation finishes.
		anim.setFillAfter(true);
		anim.setDuration(200);
		activity.onSwitch.startAnimation(anim);
		activity.switchBg.setImageResource(online ? R.drawable.set_switch_bg_on : R.drawable.set_switch_bg_off);
		if (online) {
			TaskExecutor.openTcpAsync();
		} else {
			IMEngine.ENGINE.closeTcp();
		}
	}
}
