/*
 * Negative-button handler of the delete confirmation. Its body is empty, so cancelling sends no
 * request and leaves the photo list as it was.
 */
package com.al.com_photo_album.activity;

import android.content.DialogInterface;

class CancelDeleteListener
    implements DialogInterface.OnClickListener
{

    final CompanyPhotoViewActivity activity;

    CancelDeleteListener(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
