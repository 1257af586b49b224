/*
 * Resets the list to page 1 and reloads it without the loading indicator. Argument 1 makes
 * TradeNewsLoader clear the existing items.
 */
package com.al.tradenews;

class RefreshTask implements Runnable {
	final RefreshHandler owner;

	RefreshTask(RefreshHandler owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.activity.currentPage = 1;
		new TradeNewsLoader(this.owner.activity, false).execute(new Integer[] { 1 });
	}
}
