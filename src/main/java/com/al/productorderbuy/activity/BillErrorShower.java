/*
 * Runnable that shows the bill activity's errorMessage through its userManager, so errorMessage
 * must be set before it is posted.
 */
package com.al.productorderbuy.activity;

class BillErrorShower implements Runnable {
	
	final ProductOrderBuyBillActivity activity;
	
	BillErrorShower(ProductOrderBuyBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
