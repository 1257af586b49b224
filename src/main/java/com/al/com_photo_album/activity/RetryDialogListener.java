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
        // Retry restarts through prepareUpload(). The upload below starts even if preparing threw.
        try
        {
            activity.showProgressDialog();
            activity.updateProgressTitle();
            activity.prepareUpload();
        }
        catch(Exception e)
        {
            activity.showMessage("\u53C2\u6570\u9519\u8BEF");
            e.printStackTrace();
        }
        activity.uploadNextPhoto((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_user/addPhoto.htmls?userId=").append(GoobleService.session.getUserId()).toString());
    }
}
