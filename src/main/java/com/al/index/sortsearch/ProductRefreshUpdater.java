/*
 * Applies a fetched product page held in result[1]. parseProducts returns a value, and 0 swaps the
 * list for the empty view. The adapter is refreshed either way. Only on page 1 is the title
 * rebuilt from proname, or a fixed fallback, followed by allRow. Unlike ProductResultUpdater, it
 * neither empties recentItems nor shows the list again.
 */
package com.al.index.sortsearch;

import android.view.View;
import com.al.common.entity.AppConfig;

import org.json.JSONObject;

class ProductRefreshUpdater implements Runnable {
   final ProductListActivity activity;
   private final Object[] result;

   ProductRefreshUpdater(ProductListActivity activity, Object[] result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void run() {
      int allow = this.activity.parseProducts((JSONObject)this.result[1]);
      if(allow == 0) {
         this.activity.resultList.setVisibility(View.GONE);
         this.activity.noInfoView.setVisibility(View.VISIBLE);
      }

      this.activity.adapter.notifyDataSetChanged();
      if(this.activity.currentPage == 1) {
         StringBuilder title = (new StringBuilder("现货")).append(AppConfig.pageCache.get("proname") == null?"库存":(String)AppConfig.pageCache.get("proname"));
         String countText = "共" + this.activity.allRow + "条记录";
         this.activity.setTitleText(title.append(countText).toString());
      }

   }
}
