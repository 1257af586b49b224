/*
 * Runnable that rebuilds the album adapter from the activity's current albums and inflater,
 * attaches it to albumList, and then ends the pull-to-refresh indicator.
 */
package com.al.com_photo_album.activity;

import com.al.com_photo_album.adapter.AlbumListAdapter;

class AlbumListUpdater
  implements Runnable
{
  final CompanyPhotoAlbumActivity activity;
  
  AlbumListUpdater(CompanyPhotoAlbumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.adapter = new AlbumListAdapter(activity, activity.albums, activity.inflater);
    activity.albumList.setAdapter(activity.adapter);
    activity.refreshLayout.refreshComplete();
  }
}
