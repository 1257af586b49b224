package com.app.capacity;

import android.view.View;
import android.widget.AbsListView;

class CapacityScrollListener
  implements AbsListView.OnScrollListener
{
  CapacityScrollListener(CapacityManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Shows the last visible position + 1 over total rows, capped at the total. For example, position
    // 25 with 20 rows shows "20/20".
    activity.pageIndicator.setText(new StringBuilder(String.valueOf(view.getLastVisiblePosition() + 1 > activity.totalRows ? activity.totalRows : view.getLastVisiblePosition() + 1)).append("/").append(activity.totalRows).toString());
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Visible only while a finger is dragging the list, and hidden once it stops.
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
      activity.pageIndicator.setVisibility(View.VISIBLE);
    else if (scrollState == SCROLL_STATE_IDLE)
      activity.pageIndicator.setVisibility(View.GONE);
    // load the next page once the list rests at its last item
    if (scrollState == SCROLL_STATE_IDLE)
      if ((view.getChildCount() < view.getCount()) && (view.getLastVisiblePosition() == view.getCount() - 1) && (!activity.loadingMore) && (activity.currentPage < activity.totalPage))
      {
        // Set before the request so a second idle event can't send a duplicate. update() clears
        // it.
        activity.loadingMore = true;
        this.activity.loadList("getcapacitylist");
      }
  }

  final CapacityManagerActivity activity;
}
