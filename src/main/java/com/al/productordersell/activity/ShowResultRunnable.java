/*
 * Shows activity.message through session, so the message has to be set before this runs.
 */
package com.al.productordersell.activity;

class ShowResultRunnable implements Runnable {

	final ProductOrderSellStockItemActivity activity;

	ShowResultRunnable(ProductOrderSellStockItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);
	}

}
