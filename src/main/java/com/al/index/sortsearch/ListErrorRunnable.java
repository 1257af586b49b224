package com.al.index.sortsearch;

import android.widget.Toast;

/**
 * Shows the failure toast, then calls refreshLayout.refreshComplete() as the reload path does.
 */
class ListErrorRunnable implements Runnable {
	final CompanyListActivity activity;

	ListErrorRunnable(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！",
				Toast.LENGTH_SHORT).show();

		activity.refreshLayout.refreshComplete();
	}
}
