package com.al.productorderbuy.activity;

/**
 * Shows activity.errorMessage, which must be assigned before this is posted.
 */
class EvaluateRefresher implements Runnable {
	
	final ProductOrderBuyEvaluateActivity activity;
	
	EvaluateRefresher(ProductOrderBuyEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.userManager.show(activity.errorMessage);
	}
}
