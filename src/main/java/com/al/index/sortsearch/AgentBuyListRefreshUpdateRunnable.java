package com.al.index.sortsearch;

import org.json.JSONObject;

class AgentBuyListRefreshUpdateRunnable implements Runnable {
    final AgentBuyListActivity activity;

    AgentBuyListRefreshUpdateRunnable(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Cleared first so the page-1 results replace the list instead of appending to it.
        if (activity.lastMessage != null) {
            activity.items.clear();
            activity.parseList((JSONObject) activity.lastMessage[1]);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.refreshComplete();
        activity.lastMessage = null;
    }
}
