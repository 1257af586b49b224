/*
 * Shows a load-failure toast and clears the buy list's loading flag, so the next scroll to the end
 * can request again; the refresh indicator is left alone.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class NetworkErrorRunnable implements Runnable {
    final AgentBuyListActivity activity;

    NetworkErrorRunnable(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！", Toast.LENGTH_SHORT).show();
        activity.loading = false;
    }
}
