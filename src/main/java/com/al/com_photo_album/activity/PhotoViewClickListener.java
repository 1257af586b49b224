/*
 * Grid item handler that opens CompanyPhotoViewActivity at the tapped photo, passing the current
 * album id and the grid position as index.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PhotoViewClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyPhotoListActivity activity;
  
  PhotoViewClickListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Bundle bundle = new Bundle();
    bundle.putInt("albumid", activity.albumId);
    bundle.putInt("index", position);
    activity.uploadIntent = new Intent();
    activity.uploadIntent.setClass(activity, CompanyPhotoViewActivity.class);
    activity.uploadIntent.putExtras(bundle);
    // Request code 101 is what onActivityResult receives when the viewer closes.
    activity.startActivityForResult(activity.uploadIntent, 101);
  }
}
