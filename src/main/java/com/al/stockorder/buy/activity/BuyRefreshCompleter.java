/*
 * Ends the pull-to-refresh state of the buy activity's refreshLayout so its header retracts; it
 * runs as a posted task.
 */
package com.al.stockorder.buy.activity;

@SuppressWarnings("all")
class BuyRefreshCompleter implements Runnable {
	final StockOrderBuyActivity activity;
	BuyRefreshCompleter(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();
	}
}
