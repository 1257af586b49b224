/*
 * Retry button of the upload failure dialog. It shows the progress dialog and prepares the upload
 * again. If that succeeds, it sends the next photo to the addPhoto URL for the session's user.
 */
package com.al.com_photo_album.activity;

import android.content.DialogInterface;

import com.al.common.entity.AppConfig;
import com.app.GoobleService;

class RetryDialogListener
    implements DialogInterface.OnClickListener
{

    final CompanyPhotoUploadActivity activity;

    RetryDialogListener(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Retry restarts through prepareUpload(). The upload below starts only if preparing succeeded.
        try
        {
            // The progress dialog is shown before prepareUpload here, so both failure paths below
            // dismiss it.
            activity.showProgressDialog();
            activity.updateProgressTitle();
            if(!activity.prepareUpload())
            {
                activity.dismissProgress();
                return;
            }
        }
        catch(Exception e)
        {
            // Any exception while preparing shows an error message and stops without uploading.
            activity.showMessage("\u53C2\u6570\u9519\u8BEF");
            activity.dismissProgress();
            e.printStackTrace();
            return;
        }
        activity.uploadNextPhoto((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_user/addPhoto.htmls?userId=").append(GoobleService.session.getUserId()).toString());
    }
}
