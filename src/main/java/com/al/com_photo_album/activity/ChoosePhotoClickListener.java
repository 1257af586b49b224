/*
 * Click handler for the photo list's two source buttons: the camera button asks the activity to
 * capture a photo, and choosephoto opens the system image picker over external images.
 */
package com.al.com_photo_album.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.app.R;

class ChoosePhotoClickListener
  implements View.OnClickListener
{
  final CompanyPhotoListActivity activity;
  
  ChoosePhotoClickListener(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.camera:
      // A non-null return is an error text, which is shown as a message.
      String errorMessage = activity.capturePhoto(1);
      if (errorMessage != null) {
        activity.showMessage(errorMessage);
      }
      break;
    case R.id.choosephoto:
      activity.uploadIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      // Request code 2 is what onActivityResult receives for this pick.
      activity.startActivityForResult(activity.uploadIntent, 2);
      break;
    default:
      break;
    }
  }
}
