/*
 * Positive-button handler for the delete confirmation that runs PhotoListTask in mode 1 against
 * the deletePhoto endpoint under AppConfig.baseUrl.
 */
package com.al.com_photo_album.activity;

import android.content.DialogInterface;

import com.al.common.entity.AppConfig;

class DeletePhotoConfirmListener
  implements DialogInterface.OnClickListener
{
  final CompanyPhotoListActivity activity;
  private final String photoIds;
  
  DeletePhotoConfirmListener(CompanyPhotoListActivity activity, String photoIds)
  {
    this.activity = activity;
    this.photoIds = photoIds;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The URL goes in params[0] and the stored ids in params[1], which is the order the task's
    // delete mode reads.
    new PhotoListTask(activity, activity, 1).execute(new String[] { new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_user/deletePhoto.htmls").toString(), photoIds });
  }
}
