/*
 * Shows activity.tipMessage through userInfo, so the message has to be set before this runnable is
 * posted.
 */
package com.al.productordersell.activity;

class ShowNoticeRunnable implements Runnable {

	final ProductOrderGoodsVanActivity activity;

	ShowNoticeRunnable(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userInfo.show(activity.tipMessage);
	}

}
