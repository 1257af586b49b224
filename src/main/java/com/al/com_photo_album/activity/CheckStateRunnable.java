/*
 * Runnable that writes one photo's ischeck value as a string and asks the grid adapter to redraw.
 */
package com.al.com_photo_album.activity;

import java.util.Map;

class CheckStateRunnable
  implements Runnable
{
  final CompanyPhotoListActivity activity;
  private final int position;
  private final int checkState;
  
  CheckStateRunnable(CompanyPhotoListActivity activity, int position, int checkState)
  {
    this.activity = activity;
    this.position = position;
    this.checkState = checkState;
  }
  
  @Override
  public void run()
  {
    ((Map)activity.photos.get(position)).put("ischeck", new StringBuilder(String.valueOf(checkState)).toString());
    // The adapter is notified so the grid redraws from the changed map.
    activity.photoAdapter.notifyDataSetChanged();
  }
}
