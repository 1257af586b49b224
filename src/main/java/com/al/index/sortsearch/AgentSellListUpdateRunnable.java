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
	 * lastMessage is consumed here and then cleared; a run finding it already cleared parses nothing.
	 * The adapter is only notified when loading is true; otherwise it is attached again.
	 */
	public void run() {
		if (activity.lastMessage != null) {
			activity.parseList((JSONObject) activity.lastMessage[1]);
		}
		if (activity.loading) {
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
		} else {
			activity.listView.setAdapter(activity.adapter);
		}
		activity.lastMessage = null;
	}

}
