/*
 * Drives the scroll position overlay and the paging of the product list. onScroll writes the last
 * visible position over allRow into overlayView. onScrollStateChanged shows the overlay while the
 * user drags and hides it at rest. At rest on the last row it requests the next page, and clears
 * the loading flag first so repeated idle events do not request again until the flag is set back.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class ProductListScrollListener implements AbsListView.OnScrollListener {
   final ProductListActivity activity;

   ProductListScrollListener(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // The position is capped at allRow. With allRow 40, a last visible position of 42 reads
      // 40/40 and a position of 12 reads 12/40.
      StringBuilder text = (new StringBuilder(String.valueOf(view.getLastVisiblePosition() > this.activity.allRow?this.activity.allRow:view.getLastVisiblePosition()))).append("/");
      String total = this.activity.allRow + "";
      String progress = text.append(total).toString();
      this.activity.overlayView.setText(progress);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      if(scrollState == SCROLL_STATE_TOUCH_SCROLL) {
         this.activity.overlayView.setVisibility(View.VISIBLE);
      } else if(scrollState == SCROLL_STATE_IDLE) {
         this.activity.overlayView.setVisibility(View.GONE);
      }

      // Request the next page once the list has come to rest at its last item
      if(scrollState == SCROLL_STATE_IDLE && view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1 && this.activity.currentPage < this.activity.totalPage && this.activity.loading) {
         this.activity.loading = false;
         AppConfig.pageCache.put("currentPage", new StringBuilder(String.valueOf(this.activity.currentPage + 1)).toString());
         ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, AppConfig.pageCache, "p_001", 0, this.activity, this.activity.handler, this.activity));
      }

   }
}
