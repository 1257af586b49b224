/*
 * Shows the network-failure toast; unlike ListErrorRunnable, it leaves the pull-to-refresh state
 * untouched.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class NetErrorToastRunnable implements Runnable {
	final CompanyListActivity activity;

	NetErrorToastRunnable(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！",
				Toast.LENGTH_SHORT).show();
	}
}
