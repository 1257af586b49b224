/*
 * Connects pull-to-refresh to the list: starting a refresh posts ReloadRunnable, which reloads
 * page one.
 */
package com.app.capacity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler
  implements PtrHandler
{
  PullRefreshHandler(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    this.activity.refreshLayout.post(new ReloadRunnable(this));
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // The library's default check allows the pull only when the content cannot scroll further up.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

  final CapacityManagerActivity activity;
}
