/*
 * Runnable that shows the detail activity's errorMessage through userManager, so errorMessage must
 * be set before it is posted.
 */
package com.al.productorderbuy.activity;

class OrderDetailErrorShower implements Runnable {
	
	final ProductOrderBuyDetailActivity activity;
	
	OrderDetailErrorShower(ProductOrderBuyDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
