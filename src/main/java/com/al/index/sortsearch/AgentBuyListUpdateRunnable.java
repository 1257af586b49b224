package com.al.index.sortsearch;

import org.json.JSONObject;

class AgentBuyListUpdateRunnable implements Runnable {
    final AgentBuyListActivity activity;

    AgentBuyListUpdateRunnable(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.lastMessage != null) {
            activity.parseList((JSONObject) activity.lastMessage[1]);
        }
        // loading true means a next-page result, which is appended; otherwise this is the first
        // load and the adapter is attached.
        if (activity.loading) {
            activity.adapter.notifyDataSetChanged();
            activity.loading = false;
        } else {
            activity.listView.setAdapter(activity.adapter);
        }
        // Cleared so the same message is not parsed twice.
        activity.lastMessage = null;
    }
}
