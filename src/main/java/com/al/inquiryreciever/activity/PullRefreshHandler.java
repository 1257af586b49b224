/*
 * The pull handler for the plain list. A pull posts RefreshListRunnable onto refreshLayout, which
 * reruns requestInquiryList from page 0. A pull is allowed only when PtrDefaultHandler finds the
 * content can be pulled down.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler
{
    final InquiryRecieverActivity activity;
    
    PullRefreshHandler(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Posting defers the request to the view's queue instead of running it inside the
        // callback.
        activity.refreshLayout.post(new RefreshListRunnable(this));
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
