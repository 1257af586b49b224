/*
 * Runnable that passes the activity's errorMessage, read at run time rather than at construction,
 * to its userManager's show.
 */
package com.al.productorderbuy.activity;

class RefreshListRunnable implements Runnable {
	
	final ProductOrderBuyCoopActivity activity;
	
	RefreshListRunnable(ProductOrderBuyCoopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
