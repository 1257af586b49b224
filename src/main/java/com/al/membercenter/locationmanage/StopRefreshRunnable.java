/*
 * Ends the list's pull-to-refresh state by calling refreshComplete on the activity's layout;
 * update posts it on handler after load replies.
 */
package com.al.membercenter.locationmanage;

import android.annotation.SuppressLint;

/**
 * Posted after every load reply, also on errors.
 */
class StopRefreshRunnable implements Runnable {

	private final ManageAddressListActivity activity;

	StopRefreshRunnable(ManageAddressListActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {

		activity.refreshLayout.refreshComplete();

	}

}
