/*
 * Posted by PullLoadMoreHandler. It resets currentPage to 0 and calls searchInquiryList, so the
 * search request starts again from page 0.
 */
package com.al.inquiryreciever.activity;

class LoadMoreRunnable implements Runnable
{
    final PullLoadMoreHandler handler;
    
    LoadMoreRunnable(PullLoadMoreHandler handler)
    {
        this.handler = handler;
    }
    
    @Override
    public void run()
    {
        handler.activity.currentPage = 0;
        handler.activity.searchInquiryList("getinquirylist_s");
    }
}
