/*
 * The pull handler for search results. A pull posts LoadMoreRunnable onto refreshLayout, which
 * reruns searchInquiryList from page 0. A pull is allowed only when PtrDefaultHandler finds the
 * content can be pulled down.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullLoadMoreHandler implements PtrHandler
{
    final InquiryRecieverActivity activity;
    
    PullLoadMoreHandler(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Posting defers the request to the view's queue instead of running it inside the
        // callback.
        activity.refreshLayout.post(new LoadMoreRunnable(this));
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
