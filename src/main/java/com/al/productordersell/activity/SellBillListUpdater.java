/*
 * Runnable that shows the bill activity's errorMessage through userInfo; callers set errorMessage
 * before posting it.
 */
package com.al.productordersell.activity;

/**
 * 显示错误信息
 * **/
class SellBillListUpdater implements Runnable {
	final ProductOrderSellBillActivity activity;
	
	SellBillListUpdater(ProductOrderSellBillActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		activity.userInfo.show(activity.errorMessage);
	}
	
}
