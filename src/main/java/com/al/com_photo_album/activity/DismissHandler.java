package com.al.com_photo_album.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses activity.photoHelper for any message it receives. The message content is ignored.
 */
class DismissHandler
  extends Handler
{
  final CompanyPhotoListActivity activity;
  
  DismissHandler(CompanyPhotoListActivity paramCompanyPhotoListActivity)
  {
    super();
    activity = paramCompanyPhotoListActivity;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    activity.photoHelper.dismiss();
  }
}
