/*
 * Reports a failed list load with a short toast. It also clears the activity's loading flag, so
 * the scroll listener can request the next page again.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class NetworkErrorToast implements Runnable {
	final InquiryListActivity activity;
	NetworkErrorToast(InquiryListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！", Toast.LENGTH_SHORT).show();
		activity.loading = false;
	}
}
