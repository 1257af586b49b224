/*
 * Resets the buy activity's page counter and reloads the unfiltered order list;
 * BuyPullRefreshHandler posts it when a pull refresh starts.
 */
package com.al.stockorder.buy.activity;

@SuppressWarnings("all")
class BuyPullRefreshTask implements Runnable {
	final BuyPullRefreshHandler owner;

	BuyPullRefreshTask(BuyPullRefreshHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 从第一页重新加载列表
		owner.activity.currentPage = 0;
		owner.activity.loadOrders("getbuystockorderlist");
	}
}
