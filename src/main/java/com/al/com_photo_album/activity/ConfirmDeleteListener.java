/*
 * Positive-button handler of the delete confirmation: starts a PhotoViewTask with code 1 and the
 * delete URL as its only argument.
 */
package com.al.com_photo_album.activity;

import android.content.DialogInterface;

import com.al.common.entity.AppConfig;

class ConfirmDeleteListener
    implements DialogInterface.OnClickListener
{

    final CompanyPhotoViewActivity activity;

    ConfirmDeleteListener(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The activity is passed twice; the cover action uses code 2 and the move action code 3
        // with the same task class.
        PhotoViewTask task = new PhotoViewTask(activity, activity, 1);
        task.execute(new String[] {
            (new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_user/deletePhoto.htmls").toString()
        });
    }
}
