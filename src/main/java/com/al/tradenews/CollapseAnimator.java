/*
 * Shrinks a side panel on a background thread in 100 steps. Each step narrows the panel's width
 * and moves the content's right margin back toward zero, then posts a CollapseLayoutUpdater
 * through the label so the UI thread applies both params. The params objects are shared: they are
 * changed here and read on the UI thread.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CollapseAnimator implements Runnable {
	final CollapseClickListener owner;
	private final RelativeLayout.LayoutParams panelParams;
	private final float density;
	private final int step;
	private final RelativeLayout.LayoutParams contentParams;
	private final TextView label;
	private final View content;

	CollapseAnimator(CollapseClickListener owner, RelativeLayout.LayoutParams panelParams, float density, int step, RelativeLayout.LayoutParams contentParams, TextView label, View content) {
		this.owner = owner;
		this.panelParams = panelParams;
		this.density = density;
		this.step = step;
		this.contentParams = contentParams;
		this.label = label;
		this.content = content;
	}

	public void run() {
		// Counts down from 99 to 0, so the last frame is width 60*density with margin 0. With
		// density 2 and step 3, the first frame gives width 120+297=417 and margin -297.
		for (int i = 99; i >= 0; i--) {
			panelParams.width = (int) (60 * density + step * i);
			contentParams.rightMargin = -step * i;
			label.post(new CollapseLayoutUpdater(this, label, panelParams, content, contentParams));
			try {
				// The 3 ms pause spaces the 100 posted updates, so a collapse takes roughly 300 ms
				// plus scheduling time.
				Thread.sleep(3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
