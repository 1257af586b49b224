/*
 * Shows a short load-failure toast on the product list and changes no other state, so refresh and
 * loading stay as they are.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class ProductNetworkErrorToast implements Runnable {
   final ProductListActivity activity;

   ProductNetworkErrorToast(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Toast.makeText(this.activity.getApplicationContext(), "网络不给力，数据加载失败！", Toast.LENGTH_SHORT).show();
   }
}
