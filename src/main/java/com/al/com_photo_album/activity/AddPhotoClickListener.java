/*
 * Click handler that opens an AlbumEditDialog from the album activity, which it passes as both
 * constructor arguments.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import com.al.com_photo_album.album.AlbumEditDialog;

class AddPhotoClickListener
  implements View.OnClickListener
{
  final CompanyPhotoAlbumActivity activity;
  
  AddPhotoClickListener(CompanyPhotoAlbumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    // Id 0 with an empty name and remark opens the dialog blank.
    new AlbumEditDialog(activity, activity).showAlbumDialog(0, "", "");
  }
}
