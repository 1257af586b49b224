/*
 * Resets pageCache to page 1 and queues a product request with code r_001 on the thread pool. It
 * uses the four-argument HttpRequestTask constructor, which receives no activity or handler.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class ProductReloadTask implements Runnable {
   final ProductPullRefreshHandler refreshHandler;

   ProductReloadTask(ProductPullRefreshHandler refreshHandler) {
      this.refreshHandler = refreshHandler;
   }

   @Override
   public void run() {
      AppConfig.pageCache.put("currentPage", "1");
      ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0));
   }
}
