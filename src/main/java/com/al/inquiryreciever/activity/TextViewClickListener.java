/*
 * Starts a FileDownloadTask for the tapped view. The view must be a TextView, since it is cast.
 */
package com.al.inquiryreciever.activity;

import android.view.View;
import android.widget.TextView;

import com.app.common.util.FileDownloadTask;

class TextViewClickListener implements View.OnClickListener
{
    final InquiryRecieverItemActivity activity;
    
    TextViewClickListener(InquiryRecieverItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View tv)
    {
        // A new task is created for each tap, so repeated taps each start their own download.
        FileDownloadTask fileDownloadTask = new FileDownloadTask(activity);
        fileDownloadTask.execute(new TextView[] { (TextView) tv });
    }
}
