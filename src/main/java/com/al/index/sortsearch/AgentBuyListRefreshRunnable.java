/*
 * Restarts the buy list at page 1 by setting currentPage in the activity's shared params map. It
 * then queues the list request on the thread pool under the tag r_deputebuy, which differs from
 * the deputebuy tag that the scroll listener uses for its next-page request.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class AgentBuyListRefreshRunnable implements Runnable {
    final AgentBuyListRefreshHandler listener;

    AgentBuyListRefreshRunnable(AgentBuyListRefreshHandler listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.params.put("currentPage", "1");
        ThreadPool.execute(new Thread(new HttpRequestTask(AppConfig.baseUrl + "android_index/agentbuyList.htmls", 2, listener.activity.params, "r_deputebuy", 0)));
    }
}
