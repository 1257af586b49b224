/*
 * Shows a short load-failure toast and ends the product list's pull-to-refresh animation; unlike
 * the inquiry variant, it leaves the loading flag as it is.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class ProductLoadErrorHandler implements Runnable {
   final ProductListActivity activity;

   ProductLoadErrorHandler(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Toast.makeText(this.activity.getApplicationContext(), "网络不给力，数据加载失败！", Toast.LENGTH_SHORT).show();
      this.activity.refreshLayout.refreshComplete();
   }
}
