/*
 * Opens CompanyPhotoListActivity when an album row is tapped, passing that album's id and the
 * activity's flag in a Bundle.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AlbumClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyPhotoAlbumActivity activity;
  
  AlbumClickListener(CompanyPhotoAlbumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Bundle bundle = new Bundle();
    // The adapter's long row id is narrowed to int and sent as the album id.
    bundle.putInt("albumid", (int)id);
    bundle.putInt("flag", activity.flag);
    activity.uploadIntent = new Intent(activity, CompanyPhotoListActivity.class);
    activity.uploadIntent.putExtras(bundle);
    // The intent is kept in the activity's uploadIntent field, and request code 1 is what
    // onActivityResult receives when the list screen closes.
    activity.startActivityForResult(activity.uploadIntent, 1);
  }
}
