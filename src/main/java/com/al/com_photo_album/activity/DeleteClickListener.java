/*
 * Handler for the title-bar delete button. It only opens the confirmation dialog, so nothing is
 * deleted until that is confirmed.
 */
package com.al.com_photo_album.activity;

import android.view.View;

class DeleteClickListener
    implements View.OnClickListener
{

    final CompanyPhotoViewActivity activity;

    DeleteClickListener(CompanyPhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showDeleteConfirm();
    }
}
