/*
 * Reports a failed list load with a network-failure toast and clears the activity's loading flag,
 * leaving the refresh layout untouched.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

/**
 * 加载错误更新页面
 */
class AgentSellListErrorRunnable implements Runnable {
	final AgentSellListActivity activity;

	AgentSellListErrorRunnable(AgentSellListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！",
				Toast.LENGTH_SHORT).show();
		activity.loading = false;
	}

}
