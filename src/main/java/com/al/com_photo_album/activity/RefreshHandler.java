package com.al.com_photo_album.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh callbacks for the album list.
 */
class RefreshHandler
  implements PtrHandler
{
  final CompanyPhotoAlbumActivity activity;
  
  RefreshHandler(CompanyPhotoAlbumActivity paramCompanyPhotoAlbumActivity)
  {
    activity = paramCompanyPhotoAlbumActivity;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2)
  {
    // A pull is allowed only when the content can be pulled down, that is, when it is scrolled to
    // its top.
    return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, paramView1, paramView2);
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout)
  {
    // The reload is posted to the layout's queue rather than run inside this callback.
    activity.refreshLayout.post(new RefreshRunnable(this));
  }
}
