/*
 * Switches the main screen to one tab, from a tab button click or when posted as a Runnable. Only
 * the posted form skips a screen that is finishing.
 */
package com.app;

import android.view.View;

/**
 * 主界面标签的点击，也用于在主线程切换标签
 */
class TabClickListener implements View.OnClickListener, Runnable {
	final MainActivity activity;
	final int index;

	TabClickListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void onClick(View v) {
		activity.showTab(index);
	}

	public void run() {
		if (!activity.isFinishing()) {
			activity.showTab(index);
		}
	}
}
