/*
 * Upload progress callback: each percent value is stored on the item at uploadIndex and passed to
 * the progress dialog.
 */
package com.al.com_photo_album.activity;

class UploadProgressListener
    implements com.al.common.util.upload.PercentCallback
{

    final CompanyPhotoUploadActivity activity;

    UploadProgressListener(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPercent(Integer integer)
    {
        activity.setItemProgress(activity.uploadIndex, integer.intValue());
        activity.setProgressValue(integer);
    }
}
