/*
 * Runs on the timer's background thread and does no work there; it only queues the activity's
 * loadRunnable on the shared static handler.
 */
package com.al.stockorder.buy.activity;

import java.util.TimerTask;

/**
 * 定时将任务投递到主线程
 */
@SuppressWarnings("all")
class BuyListRefreshTask extends TimerTask {
	final StockOrderBuyActivity activity;
	BuyListRefreshTask(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		StockOrderBuyActivity.handler.post(activity.loadRunnable);
	}
}
