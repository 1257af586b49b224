/*
 * Reacts to a tab change on the product list by rewriting the query in pageCache and requesting
 * page 1 with code r_001. Entering the stock or price tab requests that tab's default sort only
 * when its orderCounts slot is 0, then sets the slot to 1 and clears the other tab's slot. The
 * header click listeners read these slots to choose between marking and toggling. The remaining
 * two branches clear both slots, reset all four arrow images and always request.
 */
package com.al.index.sortsearch;

import android.widget.TabHost;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

/**
 * orderCounts[i] is 0 when not selected, 1 after the tab change has requested its default sort, and
 * 2 once its header was clicked.
 */
class SortTabChangeListener implements TabHost.OnTabChangeListener {
   final ProductListActivity activity;

   SortTabChangeListener(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabChanged(String tabId) {
      if(tabId.equals("库存量")) {
         if(this.activity.orderCounts[0] == 0) {
            // The default stock sort is "up", recorded as orderStates[0] = 1.
            AppConfig.pageCache.put("order", "stock");
            AppConfig.pageCache.put("rankl", "up");
            AppConfig.pageCache.put("field", "id");
            AppConfig.pageCache.put("currentPage", "1");
            // For direction up, the blue image goes on stockDownArrow, the same pairing
            // StockSortClickListener uses.
            this.activity.stockDownArrow.setImageResource(R.drawable.menu_arrow_down_blue);
            this.activity.stockUpArrow.setImageResource(R.drawable.menu_arrow_up);
            this.activity.priceDownArrow.setImageResource(R.drawable.menu_arrow_down);
            this.activity.priceUpArrow.setImageResource(R.drawable.menu_arrow_up);
            ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0, this.activity, this.activity.handler, this.activity));
            this.activity.orderCounts[0] = 1;
            this.activity.orderStates[0] = 1;
         }

         this.activity.orderCounts[1] = 0;
      } else if(tabId.equals("价格")) {
         // For example, switching from stock to price finds orderCounts[1] at 0, so rankp down is
         // requested. orderCounts[1] becomes 1 and orderCounts[0] becomes 0. A price header click
         // then finds 1 and sets it to 2, and the next click toggles.
         if(this.activity.orderCounts[1] == 0) {
            // The default price sort is "down", recorded as orderStates[1] = 0.
            AppConfig.pageCache.put("order", "priceshow");
            AppConfig.pageCache.put("rankp", "down");
            AppConfig.pageCache.put("field", "id");
            AppConfig.pageCache.put("currentPage", "1");
            this.activity.priceDownArrow.setImageResource(R.drawable.menu_arrow_down);
            this.activity.priceUpArrow.setImageResource(R.drawable.menu_arrow_up_blue);
            this.activity.stockDownArrow.setImageResource(R.drawable.menu_arrow_down);
            this.activity.stockUpArrow.setImageResource(R.drawable.menu_arrow_up);
            ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0, this.activity, this.activity.handler, this.activity));
            this.activity.orderCounts[1] = 1;
            this.activity.orderStates[1] = 0;
         }

         this.activity.orderCounts[0] = 0;
      } else if(tabId.equals("处理库存")) {
         this.activity.orderCounts[0] = 0;
         this.activity.orderCounts[1] = 0;
         // type 1 is added while order, field, rankl and rankp stay as earlier tabs left them, so
         // a previous sort is still sent with this request.
         AppConfig.pageCache.put("type", "1");
         AppConfig.pageCache.put("currentPage", "1");
         this.activity.priceDownArrow.setImageResource(R.drawable.menu_arrow_down);
         this.activity.priceUpArrow.setImageResource(R.drawable.menu_arrow_up);
         this.activity.stockDownArrow.setImageResource(R.drawable.menu_arrow_down);
         this.activity.stockUpArrow.setImageResource(R.drawable.menu_arrow_up);
         ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0, this.activity, this.activity.handler, this.activity));
      } else {
         this.activity.orderCounts[0] = 0;
         this.activity.orderCounts[1] = 0;
         // This branch removes type, order and field, but rankl and rankp stay in pageCache.
         AppConfig.pageCache.remove("type");
         AppConfig.pageCache.remove("order");
         AppConfig.pageCache.remove("field");
         AppConfig.pageCache.put("currentPage", "1");
         this.activity.priceDownArrow.setImageResource(R.drawable.menu_arrow_down);
         this.activity.priceUpArrow.setImageResource(R.drawable.menu_arrow_up);
         this.activity.stockDownArrow.setImageResource(R.drawable.menu_arrow_down);
         this.activity.stockUpArrow.setImageResource(R.drawable.menu_arrow_up);
         ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0, this.activity, this.activity.handler, this.activity));
      }

   }
}
