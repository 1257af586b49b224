/*
 * Runnable that sets the header title to the activity's albumName and tells the photo adapter its
 * data changed.
 */
package com.al.com_photo_album.activity;

class RefreshListRunnable
  implements Runnable
{
  final CompanyPhotoListActivity activity;
  
  RefreshListRunnable(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.setHeaderTitle(activity.albumName);
    activity.photoAdapter.notifyDataSetChanged();
  }
}
