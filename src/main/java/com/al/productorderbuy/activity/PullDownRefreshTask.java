package com.al.productorderbuy.activity;

class PullDownRefreshTask implements Runnable {
	
	final ListRefreshHandler listener;
	
	PullDownRefreshTask(ListRefreshHandler listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The page counter is reset before loadOrders so the plain list is fetched again from page
		// 0.
		listener.activity.currentPage = 0;
		listener.activity.loadOrders("getbuyorderlist");
	}
}
