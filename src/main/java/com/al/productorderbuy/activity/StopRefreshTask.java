/*
 * Runnable that ends the pull-to-refresh state of refreshLayout, hiding its refresh header.
 */
package com.al.productorderbuy.activity;

class StopRefreshTask implements Runnable {
	
	final ProductOrderBuyActivity activity;
	
	StopRefreshTask(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();
	}
}
