/*
 * Runnable that shows the activity's message field as a short toast, reading the text at the
 * moment it runs.
 */
package com.al.com_photo_album.activity;

import android.widget.Toast;

class MessageToastRunnable
  implements Runnable
{
  final CompanyPhotoListActivity activity;
  
  MessageToastRunnable(CompanyPhotoListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT).show();
  }
}
