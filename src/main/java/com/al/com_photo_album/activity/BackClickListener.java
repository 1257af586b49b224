/*
 * Back-arrow handler for the photo viewer: returns the activity's current result flag as the
 * result code and closes the screen.
 */
package com.al.com_photo_album.activity;

import android.view.View;

class BackClickListener
    implements View.OnClickListener
{

    final CompanyPhotoViewActivity activity;

    BackClickListener(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(activity.resultFlag);
        activity.finish();
    }
}
