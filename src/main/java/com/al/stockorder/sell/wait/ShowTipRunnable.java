/*
 * Shows the activity's current tipMessage through messageHelper, which onResume sets up.
 */
package com.al.stockorder.sell.wait;

class ShowTipRunnable implements Runnable {
	final IndentGoodsVanActivity activity;
	ShowTipRunnable(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.messageHelper.show(activity.tipMessage);
	}

}
