/*
 * Runs on the Timer's own thread, so it only posts activity.refreshUiTask to the UI handler
 * instead of touching views itself.
 */
package com.al.productordersell.activity;

import java.util.TimerTask;

class DelayedPostTask extends TimerTask {

	final ProductOrderSellActivity activity;

	DelayedPostTask(ProductOrderSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ProductOrderSellActivity.uiHandler.post(activity.refreshUiTask);
	}

}
