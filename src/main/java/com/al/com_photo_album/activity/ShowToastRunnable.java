/*
 * Shows the viewer's errorMessage as a short toast; the text is read when the runnable runs, not
 * when it is posted.
 */
package com.al.com_photo_album.activity;

import android.widget.Toast;

class ShowToastRunnable
    implements Runnable
{

    final CompanyPhotoViewActivity activity;

    ShowToastRunnable(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
    }
}
