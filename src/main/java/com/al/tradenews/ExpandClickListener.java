/*
 * Starts the expand animation on a new thread and switches the activity to tab 0. It acts only
 * while the activity's ready flag is false, and it sets that flag. CollapseClickListener clears
 * the flag again, so the two clicks alternate.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandClickListener implements View.OnClickListener {
	final TradeAndPriceAction activity;
	private final RelativeLayout.LayoutParams panelParams;
	private final float density;
	private final int step;
	private final RelativeLayout.LayoutParams contentParams;
	private final TextView label;
	private final View content;

	ExpandClickListener(TradeAndPriceAction activity, RelativeLayout.LayoutParams panelParams, float density, int step, RelativeLayout.LayoutParams contentParams, TextView label, View content) {
		this.activity = activity;
		this.panelParams = panelParams;
		this.density = density;
		this.step = step;
		this.contentParams = contentParams;
		this.label = label;
		this.content = content;
	}

	public void onClick(View view) {
		// The flag is set before the thread starts, so repeated clicks do nothing until a collapse
		// click clears it.
		if (!this.activity.ready) {
			this.activity.ready = true;
			new Thread(new ExpandAnimator(this, panelParams, density, step, contentParams, label, content)).start();
			activity.switchTab(0);
		}
	}
}
