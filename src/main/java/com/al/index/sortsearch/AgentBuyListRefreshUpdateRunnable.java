/*
 * Applies a refresh result to the buy list: it clears the old rows before parsing the new ones so
 * that pages do not stack, then redraws the list and ends the refresh animation.
 */
package com.al.index.sortsearch;

import org.json.JSONObject;

class AgentBuyListRefreshUpdateRunnable implements Runnable {
    final AgentBuyListActivity activity;
    private final Object[] lastMessage;

    AgentBuyListRefreshUpdateRunnable(AgentBuyListActivity activity, Object[] lastMessage) {
        this.activity = activity;
        this.lastMessage = lastMessage;
    }

    public void run() {
        // With a null message the rows stay as they were, but the refresh indicator still
        // finishes.
        if (lastMessage != null) {
            activity.items.clear();
            activity.parseList((JSONObject) lastMessage[1]);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.refreshComplete();
    }
}
