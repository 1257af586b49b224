package com.al.membercenter.locationmanage;

import android.annotation.SuppressLint;

/**
 * Posted right after UpdateListRunnable on a successful load.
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
