/*
 * Shows activity.errorMessage through the activity's helper. The message is read only when this
 * runs, so it must be set first.
 */
package com.al.inquiryreciever.activity;

class ShowMessageRunnable implements Runnable
{
    final InquiryRecieverItemActivity activity;
    
    ShowMessageRunnable(InquiryRecieverItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.helper.showMessage(activity.errorMessage);
    }
}
