/*
 * Runnable, posted on a pull-down, that resets the stock list to page 0 and reloads it with the
 * getsellorderstocklist key.
 */
package com.al.productordersell.activity;

/**
 * 下拉刷新
 * **/
class SellStockRefreshTask implements Runnable {
	final SellStockRefreshListener task;

	SellStockRefreshTask(SellStockRefreshListener outer) {
		task = outer;
	}

	@Override
	public void run() {
		task.activity.currentPage = 0;
		task.activity.loadStockPage("getsellorderstocklist");
	}

}
