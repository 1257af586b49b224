/*
 * Submit button on the upload screen, which validates the title and the photo list and then starts
 * the upload through the activity. Each failed check shows its own tip text and stops. The checks
 * run in a fixed order: empty title, title length, photo count, then prepareUpload.
 */
package com.al.com_photo_album.activity;

import android.view.View;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;

class SubmitClickListener
    implements View.OnClickListener
{

    final CompanyPhotoUploadActivity activity;

    SubmitClickListener(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Tips are hidden first, so a tip from an earlier tap disappears once that problem is
        // gone.
        activity.tipView.setVisibility(View.GONE);
        activity.tipSpaceView.setVisibility(View.GONE);
        // Trimmed, so a title of only spaces counts as empty.
        String desc = activity.descView.getText().toString().trim();
        if(desc != null && !desc.equals("") && desc.length() > 0)
        {
            // The limit applies to the trimmed text: 12 chars pass, 13 show the tip.
            if(desc != null && desc.length() > 12)
            {
                activity.tipView.setVisibility(View.VISIBLE);
                activity.tipSpaceView.setVisibility(View.VISIBLE);
                activity.tipView.setText("\u7167\u7247\u6807\u9898\u4E0D\u80FD\u8D85\u8FC712\u4E2A\u5B57");
            } else
            if(activity.photoItems.size() <= 0)
            {
                activity.tipView.setVisibility(View.VISIBLE);
                activity.tipSpaceView.setVisibility(View.VISIBLE);
                activity.tipView.setText("\u8BF7\u6DFB\u52A0\u8981\u4E0A\u4F20\u7684\u7167\u7247");
            } else
            {
                try
                {
                    if(activity.prepareUpload())
                    {
                        // Unlike the retry path, the progress dialog appears only after
                        // prepareUpload has succeeded.
                        activity.showProgressDialog();
                        activity.updateProgressTitle();
                        activity.uploadNextPhoto((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_user/addPhoto.htmls?userId=").append(GoobleService.session.getUserId()).toString());
                    } else
                    {
                        activity.tipView.setVisibility(View.VISIBLE);
                        activity.tipSpaceView.setVisibility(View.VISIBLE);
                        activity.tipView.setText("\u8BF7\u9009\u62E9\u76F8\u518C");
                    }
                }
                catch(Exception e)
                {
                    // Exceptions from prepareUpload or from starting the upload show a message and
                    // dismiss the progress dialog.
                    activity.showMessage("\u53C2\u6570\u6709\u8BEF");
                    activity.dismissProgress();
                    e.printStackTrace();
                }
            }
        } else
        {
            activity.tipView.setVisibility(View.VISIBLE);
            activity.tipSpaceView.setVisibility(View.VISIBLE);
            activity.tipView.setText("\u7167\u7247\u6807\u9898\u4E0D\u80FD\u4E3A\u7A7A");
        }
    }
}
