/*
 * Handles a click on the stock sort header, using orderCounts[0], orderStates[0] and rankl.
 * setCurrentTab(1) runs first. If that changes the tab, the tab change listener can request the
 * default stock sort and set orderCounts[0] to 1 before the check. That click then only sets
 * orderCounts[0] to 2. Each later click flips rankl and requests page 1 again with code r_001.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class StockSortClickListener implements View.OnClickListener {
   final ProductListActivity activity;

   StockSortClickListener(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.tabHost.setCurrentTab(1);
      // A repeated click on the selected tab toggles the sort direction
      if(this.activity.orderCounts[0] == 2) {
         AppConfig.pageCache.put("order", "stock");
         AppConfig.pageCache.put("field", "id");
         AppConfig.pageCache.put("currentPage", "1");
         // orderStates[0] is 1 while rankl is "up" and 0 while it is "down".
         if(this.activity.orderStates[0] == 1) {
            // For example, from up (orderStates[0] is 1) a click stores rankl down, puts the blue
            // image on stockUpArrow and sets orderStates[0] to 0.
            AppConfig.pageCache.put("rankl", "down");
            this.activity.stockDownArrow.setImageResource(R.drawable.menu_arrow_down);
            this.activity.stockUpArrow.setImageResource(R.drawable.menu_arrow_up_blue);
            this.activity.orderStates[0] = 0;
         } else {
            AppConfig.pageCache.put("rankl", "up");
            this.activity.stockDownArrow.setImageResource(R.drawable.menu_arrow_down_blue);
            this.activity.stockUpArrow.setImageResource(R.drawable.menu_arrow_up);
            this.activity.orderStates[0] = 1;
         }

         ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0, this.activity, this.activity.handler, this.activity));
      } else {
         this.activity.orderCounts[0] = 2;
      }

   }
}
