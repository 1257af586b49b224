/*
 * Menu callback for the photo list's options dialog. Each handled button first dismisses the
 * dialog through dismissHandler. Then camera opens AlbumEditDialog filled with the current album's
 * id, name and remark, phonephotoalbum enters select mode, and cancel does nothing further.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import com.app.R;
import com.al.com_photo_album.album.AlbumEditDialog;
import com.al.com_photo_album.dialog.AlbumMenuListener;

class PickerDialogCallback
  implements AlbumMenuListener
{
  final ShowPickerDialogListener listener;
  
  PickerDialogCallback(ShowPickerDialogListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onMenuItemClick(View v)
  {
    switch (v.getId())
    {
    case R.id.camera:
      // The dismiss goes through a Handler message, so it runs later on the handler's looper
      // rather than inside this click.
      listener.activity.dismissHandler.sendEmptyMessage(0);
      new AlbumEditDialog(listener.activity, listener.activity).showAlbumDialog(listener.activity.albumId, listener.activity.albumName, listener.activity.albumRemark);
      break;
    case R.id.phonephotoalbum:
      listener.activity.dismissHandler.sendEmptyMessage(0);
      listener.activity.setEditMode(1);
      break;
    case R.id.cancel:
      listener.activity.dismissHandler.sendEmptyMessage(0);
      break;
    default:
      break;
    }
  }
}
