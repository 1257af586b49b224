/*
 * Resets the buy activity's paging and reissues the order search; BuyLoadMoreHandler posts it when
 * a pull refresh starts.
 */
package com.al.stockorder.buy.activity;

@SuppressWarnings("all")
class BuyLoadMoreTask implements Runnable {
	final BuyLoadMoreHandler owner;
	BuyLoadMoreTask(BuyLoadMoreHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// 从第一页重新搜索
		owner.activity.currentPage = 0;
		owner.activity.searchOrders("getbuystockorderlist");
	}
}
