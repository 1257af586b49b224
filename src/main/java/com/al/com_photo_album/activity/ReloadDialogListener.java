/*
 * Dialog button handler on the upload screen that calls the activity's finishWithResult and
 * nothing else.
 */
package com.al.com_photo_album.activity;

import android.content.DialogInterface;

class ReloadDialogListener
    implements DialogInterface.OnClickListener
{

    final CompanyPhotoUploadActivity activity;

    ReloadDialogListener(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finishWithResult();
    }
}
