/*
 * Resets paging to 0 and requests the list, so the reply counts as page one and replaces
 * goodsList.
 */
package com.al.stockorder.sell.wait;

class ReloadRunnable implements Runnable {
	final RefreshHandler handler;
	ReloadRunnable(RefreshHandler handler) {
		this.handler=handler;
	}
	@Override
	public void run() {
		handler.activity.currentPage = 0;
		handler.activity.loadPage("indentgoodsvanlist");
	}

}
