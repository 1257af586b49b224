package com.al.com_photo_album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PhotoViewClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyPhotoListActivity activity;
  
  PhotoViewClickListener(CompanyPhotoListActivity paramCompanyPhotoListActivity)
  {
    activity = paramCompanyPhotoListActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Bundle localBundle = new Bundle();
    // The viewer gets the album and the tapped position, so it can open at that photo.
    localBundle.putInt("albumid", activity.albumId);
    localBundle.putInt("index", paramInt);
    activity.uploadIntent = new Intent();
    activity.uploadIntent.setClass(activity, CompanyPhotoViewActivity.class);
    activity.uploadIntent.putExtras(localBundle);
    // Request code 101. The viewer's task sets its resultFlag to the same value.
    activity.startActivityForResult(activity.uploadIntent, 101);
  }
}
