/*
 * Reports a failed list load with a network-failure toast, clears the activity's loading flag and
 * ends the pull-to-refresh animation so the layout leaves its refreshing state.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

/**
 * 加载错误更新页面
 */
class AgentSellListErrorRefreshRunnable implements Runnable {
	final AgentSellListActivity activity;

	AgentSellListErrorRefreshRunnable(AgentSellListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！",
				Toast.LENGTH_SHORT).show();
		activity.loading = false;
		activity.refreshLayout.refreshComplete();
	}

}
