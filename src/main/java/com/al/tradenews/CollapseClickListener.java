/*
 * Starts the collapse animation on a new thread and switches the activity to tab 1. It acts only
 * while the activity's ready flag is true, and it clears that flag. ExpandClickListener sets the
 * flag back, so collapse and expand alternate.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CollapseClickListener implements View.OnClickListener {
	final TradeAndPriceAction activity;
	private final RelativeLayout.LayoutParams panelParams;
	private final float density;
	private final int step;
	private final RelativeLayout.LayoutParams contentParams;
	private final TextView label;
	private final View content;

	CollapseClickListener(TradeAndPriceAction activity, RelativeLayout.LayoutParams panelParams, float density, int step, RelativeLayout.LayoutParams contentParams, TextView label, View content) {
		this.activity = activity;
		this.panelParams = panelParams;
		this.density = density;
		this.step = step;
		this.contentParams = contentParams;
		this.label = label;
		this.content = content;
	}

	public void onClick(View view) {
		// The flag is cleared before the thread starts, so further clicks do nothing until an
		// expand click sets it again.
		if (this.activity.ready) {
			this.activity.ready = false;
			new Thread(new CollapseAnimator(this, panelParams, density, step, contentParams, label, content)).start();
			activity.switchTab(1);
		}
	}
}
