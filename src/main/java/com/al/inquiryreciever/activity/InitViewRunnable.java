/*
 * Shows activity.message through the activity's helper. The message is read only when this runs,
 * so it must be set first.
 */
package com.al.inquiryreciever.activity;

class InitViewRunnable implements Runnable
{
    final InquiryRecieverActivity activity;
    
    InitViewRunnable(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.helper.showMessage(activity.message);
    }
}
