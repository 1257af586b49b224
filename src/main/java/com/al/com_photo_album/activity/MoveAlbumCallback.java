/*
 * Move-to-album callback. When the user picks a target in the album dialog, it starts a
 * PhotoViewTask with code 3, the move URL and the chosen album id.
 */
package com.al.com_photo_album.activity;

import com.al.common.entity.Album;
import com.al.common.entity.AppConfig;
import com.al.common.plug_in.album.OnAlbumSelectedListener;

class MoveAlbumCallback
    implements OnAlbumSelectedListener
{

    final ViewPhotoClickListener listener;

    MoveAlbumCallback(ViewPhotoClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onAlbumSelected(Album album)
    {
        PhotoViewTask task = new PhotoViewTask(listener.activity, listener.activity, 3);
        // The album id is passed as a decimal string in the second argument slot.
        task.execute(new String[] {
            (new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_user/movePhoto.htmls").toString(), (new StringBuilder(String.valueOf(album.getId()))).toString()
        });
    }
}
