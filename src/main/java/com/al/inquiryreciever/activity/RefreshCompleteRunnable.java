/*
 * Ends the pull-to-refresh state on refreshLayout. Until this runs, the header stays in its
 * refreshing state.
 */
package com.al.inquiryreciever.activity;

class RefreshCompleteRunnable implements Runnable
{
    final InquiryRecieverActivity activity;
    
    RefreshCompleteRunnable(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.refreshLayout.refreshComplete();
    }
}
