/*
 * Ends the pull-to-refresh animation; update posts it after every list reply, whatever the
 * outcome.
 */
package com.al.stockorder.sell.wait;

class StopRefreshRunnable implements Runnable {
	final IndentGoodsVanActivity activity;
	StopRefreshRunnable(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.refreshLayout.refreshComplete();
	}

}
