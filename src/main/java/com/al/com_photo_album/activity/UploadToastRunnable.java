/*
 * Shows the upload screen's message field as a short toast, reading the text at the moment the
 * runnable runs.
 */
package com.al.com_photo_album.activity;

import android.widget.Toast;

class UploadToastRunnable implements Runnable
{

    final CompanyPhotoUploadActivity activity;

    UploadToastRunnable(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT).show();
    }
}
