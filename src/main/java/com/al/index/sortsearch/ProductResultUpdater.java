/*
 * Replaces the product list with the page in result[1]. recentItems, which item clicks read by
 * position, is emptied before parsing. The list and the empty view have their visibility set in
 * both branches, so a non-empty result restores a list hidden by an earlier empty one. It then
 * ends the pull-to-refresh and always rebuilds the title with allRow.
 */
package com.al.index.sortsearch;

import android.view.View;
import com.al.common.entity.AppConfig;

import org.json.JSONObject;

class ProductResultUpdater implements Runnable {
   final ProductListActivity activity;
   private final Object[] result;

   ProductResultUpdater(ProductListActivity activity, Object[] result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void run() {
      AppConfig.recentItems.clear();
      int allow = this.activity.parseProducts((JSONObject)this.result[1]);
      // Show the empty view when no products were returned
      if(allow == 0) {
         this.activity.resultList.setVisibility(View.GONE);
         this.activity.noInfoView.setVisibility(View.VISIBLE);
      } else {
         this.activity.resultList.setVisibility(View.VISIBLE);
         this.activity.noInfoView.setVisibility(View.GONE);
      }

      this.activity.adapter.notifyDataSetChanged();
      this.activity.refreshLayout.refreshComplete();
      StringBuilder title = (new StringBuilder("现货")).append(AppConfig.pageCache.get("proname") == null?"库存":(String)AppConfig.pageCache.get("proname"));
      String countText = "共" + this.activity.allRow + "条记录";
      this.activity.setTitleText(title.append(countText).toString());
   }
}
