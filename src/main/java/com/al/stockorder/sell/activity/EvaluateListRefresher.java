/*
 * Runnable that passes the activity's current message to its userManager's show method, so the
 * call can be posted to a handler.
 */
package com.al.stockorder.sell.activity;

class EvaluateListRefresher implements Runnable {

	final StockOrderSellEvaluateActivity activity;

	EvaluateListRefresher(StockOrderSellEvaluateActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.userManager.show(activity.message);
	}
}
