/*
 * Starts a list reload for the refresh handler's activity; the reply later ends the refresh
 * through StopRefreshRunnable.
 */
package com.al.membercenter.locationmanage;

class RefreshRunnable implements Runnable {
	private final RefreshHandler refreshHandler;

	RefreshRunnable(RefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}

	@Override
	public void run() {

		refreshHandler.activity.loadAddresses();

	}

}
