/*
 * Pick-mode grid handler that returns the tapped photo's picture value to the calling screen as
 * checked_photo, with result code 1, and then closes the list.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class PickResultClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyPhotoListActivity activity;
  
  PickResultClickListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Bundle bundle = new Bundle();
    // The picture entry must be a non-null String, or the cast and the toString call fail.
    bundle.putString("checked_photo", ((String)((Map)activity.photos.get(position)).get("picture")).toString());
    activity.uploadIntent = new Intent();
    activity.uploadIntent.putExtras(bundle);
    activity.setResult(1, activity.uploadIntent);
    activity.finish();
  }
}
