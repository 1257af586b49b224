/*
 * A Timer callback that hands activity.reloadTask to the static uiHandler, so the reload goes
 * through the handler and not the Timer's background thread.
 */
package com.al.inquiryreciever.activity;

import java.util.TimerTask;

class DelayedPostTask extends TimerTask
{
    final InquiryRecieverActivity activity;
    
    DelayedPostTask(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        InquiryRecieverActivity.uiHandler.post(activity.reloadTask);
    }
}
