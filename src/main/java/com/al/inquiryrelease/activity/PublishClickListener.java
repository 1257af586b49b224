/*
 * Starts PublishInquiryActivity from InquiryReleaseActivity when clicked. No extras are put on the
 * intent, so the publish screen receives nothing from this screen.
 */
package com.al.inquiryrelease.activity;

import android.content.Intent;
import android.view.View;

class PublishClickListener implements android.view.View.OnClickListener
{

    final InquiryReleaseActivity activity;

    PublishClickListener(InquiryReleaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PublishInquiryActivity.class);
        activity.startActivity(intent);
    }
}
