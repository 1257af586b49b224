/*
 * Handles a click on the price sort header, working with the tab change listener through
 * orderCounts[1] and orderStates[1]. setCurrentTab(2) runs first. If that changes the tab, the tab
 * change listener can request the default price sort and set orderCounts[1] to 1 before the check.
 * That click then only sets orderCounts[1] to 2. Each later click flips rankp and requests page 1
 * again with code r_001.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class PriceSortClickListener implements View.OnClickListener {
   final ProductListActivity activity;

   PriceSortClickListener(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.tabHost.setCurrentTab(2);
      // A repeated click on the selected tab toggles the sort direction
      if(this.activity.orderCounts[1] == 2) {
         AppConfig.pageCache.put("order", "priceshow");
         AppConfig.pageCache.put("field", "id");
         AppConfig.pageCache.put("currentPage", "1");
         // orderStates[1] is 1 while rankp is "up" and 0 while it is "down"; this flips it.
         if(this.activity.orderStates[1] == 1) {
            // For example, from up (orderStates[1] is 1) a click stores rankp down, puts the blue
            // image on priceUpArrow and sets orderStates[1] to 0.
            AppConfig.pageCache.put("rankp", "down");
            this.activity.priceDownArrow.setImageResource(R.drawable.menu_arrow_down);
            this.activity.priceUpArrow.setImageResource(R.drawable.menu_arrow_up_blue);
            this.activity.orderStates[1] = 0;
         } else {
            AppConfig.pageCache.put("rankp", "up");
            this.activity.priceDownArrow.setImageResource(R.drawable.menu_arrow_down_blue);
            this.activity.priceUpArrow.setImageResource(R.drawable.menu_arrow_up);
            this.activity.orderStates[1] = 1;
         }

         ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "r_001", 0, this.activity, this.activity.handler, this.activity));
      } else {
         this.activity.orderCounts[1] = 2;
      }

   }
}
