/*
 * Handles the delete and move buttons of the photo list's edit bar. It gathers the checked photo
 * ids, then either asks for delete confirmation or opens an album picker whose choice starts a
 * move.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import com.app.R;
import com.al.common.plug_in.album.AlbumDialog;

class BatchActionClickListener
  implements View.OnClickListener
{
  final CompanyPhotoListActivity activity;
  
  BatchActionClickListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    // The ids are stored in defaultText because MoveAlbumCallback2 reads them from there after an
    // album is picked.
    activity.defaultText = activity.getCheckedIds();
    if (activity.defaultText.length() > 0)
    {
      switch (v.getId())
      {
      case R.id.delete:
        activity.showDeleteDialog(activity.defaultText);
        break;
      case R.id.move:
        MoveAlbumCallback2 callback = new MoveAlbumCallback2(this);
        new AlbumDialog(activity, callback).loadAlbums();
        break;
      default:
        break;
      }
    }
    else
    {
      // An empty id string means nothing is checked, so a message is shown instead of an action.
      activity.showMessage("没有选中图片");
    }
  }
}
