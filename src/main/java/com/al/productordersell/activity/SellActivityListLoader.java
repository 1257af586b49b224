/*
 * Runnable that shows the sell activity's tipMessage through userInfo; tipMessage must be set
 * before this is posted.
 */
package com.al.productordersell.activity;

/**
 * 显示提示信息
 * **/
class SellActivityListLoader implements Runnable {
	final ProductOrderSellActivity activity;
	
	SellActivityListLoader(ProductOrderSellActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		activity.userInfo.show(activity.tipMessage);
	}
	
}
