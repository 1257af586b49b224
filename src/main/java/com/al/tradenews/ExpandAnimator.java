/*
 * Widens a side panel on a background thread in 100 steps, mirroring CollapseAnimator. Each step
 * grows the panel's width and pushes the content's right margin further negative, then posts an
 * ExpandLayoutUpdater so the UI thread applies both shared params objects.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandAnimator implements Runnable {
	final ExpandClickListener owner;
	private final RelativeLayout.LayoutParams panelParams;
	private final float density;
	private final int step;
	private final RelativeLayout.LayoutParams contentParams;
	private final TextView label;
	private final View content;

	ExpandAnimator(ExpandClickListener owner, RelativeLayout.LayoutParams panelParams, float density, int step, RelativeLayout.LayoutParams contentParams, TextView label, View content) {
		this.owner = owner;
		this.panelParams = panelParams;
		this.density = density;
		this.step = step;
		this.contentParams = contentParams;
		this.label = label;
		this.content = content;
	}

	public void run() {
		// Counts from 1 to 100. With density 2 and step 3, the last frame gives width 120+300=420
		// and margin -300, so the content shifts by the full amount the panel grows.
		for (int i = 1; i < 101; i++) {
			panelParams.width = (int) (60 * density + step * i);
			contentParams.rightMargin = -step * i;
			label.post(new ExpandLayoutUpdater(this, label, panelParams, content, contentParams));
			try {
				Thread.sleep(3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
