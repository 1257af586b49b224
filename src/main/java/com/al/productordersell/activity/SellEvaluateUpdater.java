/*
 * Runnable that shows the evaluate activity's current message through its session object; the
 * message field must be set first.
 */
package com.al.productordersell.activity;

/**
 * 出错的功能信息的更新
 * **/
class SellEvaluateUpdater implements Runnable {
	final ProductOrderSellEvaluateActivity activity;
	
	SellEvaluateUpdater(ProductOrderSellEvaluateActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);		
	}
	
}
