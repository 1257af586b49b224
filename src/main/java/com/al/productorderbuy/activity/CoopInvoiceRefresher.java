/*
 * Runnable that shows the invoice activity's errorMessage through userManager; the message is read
 * when the task runs, not when it is posted.
 */
package com.al.productorderbuy.activity;

class CoopInvoiceRefresher implements Runnable {
	
	final ProductOrderBuyCoopInvoiceActivity activity;
	
	CoopInvoiceRefresher(ProductOrderBuyCoopInvoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
