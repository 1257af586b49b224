/*
 * Simulates a tap on the sort text of the holder's activity and silently discards any exception
 * the click raises.
 */
package com.app.stockmanagement;

class DelayedButtonClickRunnable implements Runnable {
	final ButtonOwner holder;

	DelayedButtonClickRunnable(ButtonOwner holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		try {
			holder.activity.sortText.performClick();
		} catch (Exception e) {
		}
	}
}
