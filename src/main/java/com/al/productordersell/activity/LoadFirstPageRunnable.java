/*
 * Restarts the goods-van list at page 0 and reloads it, reaching the activity through the
 * pull-refresh handler.
 */
package com.al.productordersell.activity;

class LoadFirstPageRunnable implements Runnable {

	final PullRefreshHandler handler;

	LoadFirstPageRunnable(PullRefreshHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.currentPage = 0;
		handler.activity.loadGoodsVanList();
	}

}
