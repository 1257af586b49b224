package com.al.com_photo_album.activity;

import android.widget.AbsListView;

class PhotoListScrollListener
  implements AbsListView.OnScrollListener
{
  final CompanyPhotoListActivity activity;
  
  PhotoListScrollListener(CompanyPhotoListActivity paramCompanyPhotoListActivity)
  {
    activity = paramCompanyPhotoListActivity;
  }
  
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Shows "shown/total". For example, last visible index 19 with 50 rows shows "20/50". An index
    // above totalRows shows totalRows.
    activity.tipView.setText(new StringBuilder(String.valueOf(paramAbsListView.getLastVisiblePosition() > activity.totalRows ? activity.totalRows : paramAbsListView.getLastVisiblePosition() + 1)).append("/").append(activity.totalRows).toString());
  }
  
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // State 1 is a touch scroll and shows the counter. State 0 is idle and hides it. A fling
    // leaves it as it is.
    if (paramInt == 1) {
      activity.tipView.setVisibility(0);
    } else if (paramInt == 0) {
      activity.tipView.setVisibility(8);
    }
    // load the next page once the last item is reached
    if ((paramAbsListView.getLastVisiblePosition() == paramAbsListView.getCount() - 1) && (!activity.loading) && (activity.currentPage < activity.totalPages))
    {
      // The flag is set before loading so later scroll events don't request the same page again.
      activity.loading = true;
      activity.loadPhotos();
    }
  }
}
