/*
 * Restarts the sell list at page 1 by writing currentPage into the global AppConfig.pageCache,
 * which also serves as the request's parameter map. It then queues the request under the tag
 * r_deputesell.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class AgentSellListRefreshRunnable2 implements Runnable {
    final AgentSellListRefreshHandler handler;

    AgentSellListRefreshRunnable2(AgentSellListRefreshHandler handler) {
        this.handler = handler;
    }

    public void run() {
        AppConfig.pageCache.put("currentPage", "1");
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/sellagentsellList.htmls", 2, AppConfig.pageCache, "r_deputesell", 0));
    }
}
