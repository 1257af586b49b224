/*
 * Submits the activity's valueMap to the stock-save endpoint on the shared thread pool and returns
 * at once, leaving the reply unhandled here.
 */
package com.app.stockmanagement;

import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.entity.AppConfig;

class SaveStockRunnable implements Runnable {
	final AddStockActivity activity;

	SaveStockRunnable(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpRequestTask getTask = new HttpRequestTask(
				AppConfig.baseUrl+"android_stock/addstocksaveStock.htmls",
				2, activity.valueMap, 
				"savepro", 1);
		ThreadPool.execute(getTask);
	}
}
