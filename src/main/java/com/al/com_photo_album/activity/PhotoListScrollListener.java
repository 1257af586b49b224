/*
 * Scroll listener for the photo grid. onScroll writes a shown/total counter into tipView, and
 * onScrollStateChanged shows the counter while the user drags, hides it when scrolling stops, and
 * starts paging, guarded by the loading flag and the page counters.
 */
package com.al.com_photo_album.activity;

import android.view.View;
import android.widget.AbsListView;

class PhotoListScrollListener
  implements AbsListView.OnScrollListener
{
  final CompanyPhotoListActivity activity;
  
  PhotoListScrollListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // With 30 total rows and last visible position 9, the tip reads 10/30.
    activity.tipView.setText(new StringBuilder(String.valueOf(view.getLastVisiblePosition() > activity.totalRows ? activity.totalRows : view.getLastVisiblePosition() + 1)).append("/").append(activity.totalRows).toString());
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
      activity.tipView.setVisibility(View.VISIBLE);
    } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      activity.tipView.setVisibility(View.GONE);
    }
    // load the next page once the last item is reached
    if ((view.getLastVisiblePosition() == view.getCount() - 1) && (!activity.loading) && (activity.currentPage < activity.totalPages))
    {
      // Setting loading first blocks repeat loads from later scroll-state events until it is
      // reset.
      activity.loading = true;
      activity.loadPhotos();
    }
  }
}
