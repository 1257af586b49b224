/*
 * Shows a short load-failure toast, then clears the inquiry activity's loading flag and ends its
 * pull-to-refresh animation.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class InquiryNetworkErrorToast implements Runnable {
   final InquiryListActivity activity;

   InquiryNetworkErrorToast(InquiryListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Toast.makeText(this.activity.getApplicationContext(), "网络不给力，数据加载失败！", Toast.LENGTH_SHORT).show();
      this.activity.loading = false;
      this.activity.refreshLayout.refreshComplete();
   }
}
