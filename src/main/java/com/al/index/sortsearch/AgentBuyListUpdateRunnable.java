/*
 * Applies a list response to the buy list, appending the parsed rows to the existing ones.
 */
package com.al.index.sortsearch;

import org.json.JSONObject;

class AgentBuyListUpdateRunnable implements Runnable {
    final AgentBuyListActivity activity;
    private final Object[] lastMessage;

    AgentBuyListUpdateRunnable(AgentBuyListActivity activity, Object[] lastMessage) {
        this.activity = activity;
        this.lastMessage = lastMessage;
    }

    public void run() {
        if (lastMessage != null) {
            activity.parseList((JSONObject) lastMessage[1]);
        }
        // A set loading flag marks a next-page fetch, so that case only redraws and clears the
        // flag; otherwise this is the first result, and the adapter is attached to the list view.
        if (activity.loading) {
            activity.adapter.notifyDataSetChanged();
            activity.loading = false;
        } else {
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
