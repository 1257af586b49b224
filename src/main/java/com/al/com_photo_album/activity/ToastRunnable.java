/*
 * Runnable that shows the album activity's message field as a short toast with the application
 * context, reading the text when it runs.
 */
package com.al.com_photo_album.activity;

import android.widget.Toast;

class ToastRunnable
  implements Runnable
{
  final CompanyPhotoAlbumActivity activity;
  
  ToastRunnable(CompanyPhotoAlbumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT).show();
  }
}
