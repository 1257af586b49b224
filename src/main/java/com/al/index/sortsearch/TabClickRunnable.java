/*
 * Clicks the stock tab title on the owner's activity, swallowing any exception, including the one
 * thrown when that view field is still null.
 */
package com.al.index.sortsearch;

/**
 * 点击标签文字，忽略异常
 */
class TabClickRunnable implements Runnable {
	final SortTabChangeListener owner;

	TabClickRunnable(final SortTabChangeListener trigger) {
		owner = trigger;
	}

	@Override
	public void run() {
		try {
			owner.activity.stockTabText.performClick();
		} catch (Exception e) {

		}
	}
}
