package com.al.index.sortsearch;

import org.json.JSONObject;

/**
 * 加载成功更新页面
 */
class AgentSellListUpdateRunnable implements Runnable {
	final AgentSellListActivity activity;

	AgentSellListUpdateRunnable(AgentSellListActivity activity) {
		this.activity = activity;
	}

	/**
	 * lastMessage must be set before this is posted; it is consumed here and then cleared. The
	 * adapter is only notified when loading is true; otherwise it is attached again.
	 */
	public void run() {
		activity.parseList((JSONObject) activity.lastMessage[1]);
		if (activity.loading) {
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
		} else {
			activity.listView.setAdapter(activity.adapter);
		}
		activity.lastMessage = null;
	}

}
