/*
 * Runnable that shows the activity's toastMessage through userManager; the message is read when
 * the task runs.
 */
package com.al.productorderbuy.activity;

class LoadingDismissTask implements Runnable {
	
	final ProductOrderBuyActivity activity;
	
	LoadingDismissTask(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.userManager.show(activity.toastMessage);
	}
}
