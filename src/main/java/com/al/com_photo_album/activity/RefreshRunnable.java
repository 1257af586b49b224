/*
 * Runnable posted by RefreshHandler that asks the album activity to reload its album list.
 */
package com.al.com_photo_album.activity;

class RefreshRunnable
  implements Runnable
{
  final RefreshHandler handler;
  
  RefreshRunnable(RefreshHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void run()
  {
    handler.activity.loadAlbumList();
  }
}
