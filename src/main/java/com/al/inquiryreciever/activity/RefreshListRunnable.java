/*
 * Posted by PullRefreshHandler. It resets currentPage to 0 and calls requestInquiryList, so the
 * plain list request starts again from page 0.
 */
package com.al.inquiryreciever.activity;

class RefreshListRunnable implements Runnable
{
    final PullRefreshHandler handler;
    
    RefreshListRunnable(PullRefreshHandler handler)
    {
        this.handler = handler;
    }
    
    @Override
    public void run()
    {
        handler.activity.currentPage = 0;
        handler.activity.requestInquiryList("getinquirylist_s");
    }
}
