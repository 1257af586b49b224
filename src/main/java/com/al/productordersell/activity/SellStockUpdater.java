/*
 * Runnable that shows the stock activity's current message through its session object.
 */
package com.al.productordersell.activity;

/**
 * 出错处理
 * **/
class SellStockUpdater implements Runnable {
	final ProductOrderSellStockActivity activity;
	
	SellStockUpdater(ProductOrderSellStockActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);
	}
	
}
