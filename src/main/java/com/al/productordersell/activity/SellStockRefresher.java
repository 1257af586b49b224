/*
 * Runnable that ends the stock list's pull-to-refresh animation by calling refreshComplete on its
 * refresh layout.
 */
package com.al.productordersell.activity;

/**
 * 下拉刷新
 * **/
class SellStockRefresher implements Runnable {
	final ProductOrderSellStockActivity activity;
	
	SellStockRefresher(ProductOrderSellStockActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();
	}
	
}
