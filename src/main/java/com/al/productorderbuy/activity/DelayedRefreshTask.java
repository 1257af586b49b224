/*
 * Timer task that hands the activity's refreshTask to the static UI handler, because a TimerTask
 * runs on the Timer's own thread rather than the UI thread.
 */
package com.al.productorderbuy.activity;

import java.util.TimerTask;

class DelayedRefreshTask extends TimerTask {
	
	final ProductOrderBuyActivity activity;
	
	DelayedRefreshTask(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ProductOrderBuyActivity.uiHandler.post(activity.refreshTask);
	}
}
