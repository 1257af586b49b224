/*
 * Album-picker callback for a batch move: once an album is chosen, it runs PhotoListTask in mode 2
 * against the movePhoto endpoint.
 */
package com.al.com_photo_album.activity;

import com.al.common.entity.Album;
import com.al.common.entity.AppConfig;
import com.al.common.plug_in.album.OnAlbumSelectedListener;

class MoveAlbumCallback2
  implements OnAlbumSelectedListener
{
  final BatchActionClickListener listener;
  
  MoveAlbumCallback2(BatchActionClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onAlbumSelected(Album album)
  {
    // The params are the URL, the checked ids saved in defaultText, and the target album id as a
    // string, matching mode 2's indexes.
    new PhotoListTask(listener.activity, listener.activity, 2).execute(new String[] { new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_user/movePhoto.htmls").toString(), listener.activity.defaultText, new StringBuilder(String.valueOf(album.getId())).toString() });
  }
}
