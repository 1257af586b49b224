/*
 * Connects the pull-to-refresh layout to the product list. A pull is allowed only when the
 * library's default check finds the content able to be pulled down. Starting a refresh posts a
 * ProductReloadTask to the layout, so the reload is started on the UI thread.
 */
package com.al.index.sortsearch;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ProductPullRefreshHandler implements PtrHandler {
   final ProductListActivity activity;

   ProductPullRefreshHandler(ProductListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
      this.activity.refreshLayout.post(new ProductReloadTask(this));
   }

   @Override
   public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
   }
}
