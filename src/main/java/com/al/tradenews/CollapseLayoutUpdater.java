/*
 * Applies the panel and content params that CollapseAnimator has already updated to the label and
 * content views. It runs on the UI thread through label.post, because view layout must be changed
 * there.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CollapseLayoutUpdater implements Runnable {
	final CollapseAnimator owner;
	private final TextView label;
	private final RelativeLayout.LayoutParams panelParams;
	private final View content;
	private final RelativeLayout.LayoutParams contentParams;

	CollapseLayoutUpdater(CollapseAnimator owner, TextView label, RelativeLayout.LayoutParams panelParams, View content, RelativeLayout.LayoutParams contentParams) {
		this.owner = owner;
		this.label = label;
		this.panelParams = panelParams;
		this.content = content;
		this.contentParams = contentParams;
	}

	/**
	 * Setting the same params objects again makes each view lay out with the current width and
	 * margin.
	 */
	public void run() {
		label.setLayoutParams(panelParams);
		content.setLayoutParams(contentParams);
	}
}
