/*
 * Shows a load-failure toast for the buy list, clears the loading flag so that paging can retry,
 * and ends the pull-to-refresh indicator.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class NetworkErrorRefreshRunnable implements Runnable {
    final AgentBuyListActivity activity;

    NetworkErrorRefreshRunnable(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "网络不给力，数据加载失败！", Toast.LENGTH_SHORT).show();
        activity.loading = false;
        activity.refreshLayout.refreshComplete();
    }
}
