package com.al.com_photo_album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AlbumClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyPhotoAlbumActivity activity;
  
  AlbumClickListener(CompanyPhotoAlbumActivity paramCompanyPhotoAlbumActivity)
  {
    activity = paramCompanyPhotoAlbumActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Bundle localBundle = new Bundle();
    // The adapter's row id is used as the album id, narrowed to int.
    localBundle.putInt("albumid", (int)paramLong);
    // flag is passed on unchanged to the photo list screen.
    localBundle.putInt("flag", activity.flag);
    activity.uploadIntent = new Intent(activity, CompanyPhotoListActivity.class);
    activity.uploadIntent.putExtras(localBundle);
    // Request code 1 separates this return from the gallery pick, which uses 2.
    activity.startActivityForResult(activity.uploadIntent, 1);
  }
}
