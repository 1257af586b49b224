package com.al.productorderbuy.activity;

class PullUpRefreshTask implements Runnable {
	
	final PullUpRefreshHandler listener;
	
	PullUpRefreshTask(PullUpRefreshHandler listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Resets the page counter before searchOrders so the search results are fetched again from
		// page 0.
		listener.activity.currentPage = 0;
		listener.activity.searchOrders("getbuyorderlist");
	}
}
