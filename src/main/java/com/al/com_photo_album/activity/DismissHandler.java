/*
 * Handler that closes the activity's photoHelper dialog on any message, so menu callbacks can
 * dismiss it by sending an empty message.
 */
package com.al.com_photo_album.activity;

import android.os.Handler;
import android.os.Message;

class DismissHandler
  extends Handler
{
  final CompanyPhotoListActivity activity;
  
  DismissHandler(CompanyPhotoListActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    activity.photoHelper.dismiss();
  }
}
