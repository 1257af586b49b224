/*
 * Passes the buy activity's message field to session.show, reading message when the task runs, not
 * when it is built.
 */
package com.al.stockorder.buy.activity;

@SuppressWarnings("all")
class BuySortTask implements Runnable {
	final StockOrderBuyActivity activity;
	BuySortTask(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.session.show(activity.message);
	}
}
