/*
 * Pull-to-refresh handler for the album list that uses PtrDefaultHandler's default pull check and
 * reloads the albums when a refresh begins.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler
  implements PtrHandler
{
  final CompanyPhotoAlbumActivity activity;
  
  RefreshHandler(CompanyPhotoAlbumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    // Posting defers the reload until the current refresh callback has returned.
    activity.refreshLayout.post(new RefreshRunnable(this));
  }
}
