/*
 * Replaces the list with the last response: the shared recent-items list and item count are reset
 * before parsing, then the adapter is notified and the refresh animation ended.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;

import org.json.JSONObject;

/**
 * 刷新更新页面
 */
class AgentSellListRefreshRunnable implements Runnable {
	final AgentSellListActivity activity;

	AgentSellListRefreshRunnable(AgentSellListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// With no pending message the rows stay as they are, but the adapter is still notified and
		// the refresh still ends.
		if (activity.lastMessage != null) {
			AppConfig.recentItems.clear();
			activity.itemCount = 0;
			activity.parseList((JSONObject) activity.lastMessage[1]);
		}
		activity.adapter.notifyDataSetChanged();
		activity.refreshLayout.refreshComplete();
		activity.lastMessage = null;
	}

}
