/*
 * Drives the list screen's scroll overlay and its paging. While the user drags, the overlay is
 * shown with the position as "shown/total". When scrolling stops, the overlay hides. If the last
 * row is visible, no load is running and pages remain, the next page is requested.
 */
package com.al.inquiryreciever.activity;

import android.view.View;
import android.widget.AbsListView;

class InquiryListScrollListener implements AbsListView.OnScrollListener
{
    final InquiryRecieverActivity activity;
    
    InquiryListScrollListener(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {
        // The number shown is the last visible index plus one, capped at totalRows. For example,
        // last visible index 24 with totalRows 20 shows "20/20", and index 9 shows "10/20".
        activity.overlayView.setText(new StringBuilder()
                .append(view.getLastVisiblePosition() + 1 > activity.totalRows ? activity.totalRows : view.getLastVisiblePosition() + 1)
                .append("/").append(activity.totalRows).toString());
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Other states, such as a fling, leave the overlay's visibility unchanged.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
        {
            activity.overlayView.setVisibility(View.VISIBLE);
        }
        else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            activity.overlayView.setVisibility(View.GONE);
        }
        
        // Load the next page once the list has been scrolled to its last item
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getChildCount() < view.getCount()
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !activity.isLoading && activity.currentPage < activity.totalPage)
        {
            // The flag is set before the request, so more idle events at the bottom cannot fire a
            // second request. Paging stays blocked until isLoading is cleared again.
            activity.isLoading = true;
            
            // A requestType of 0 uses the plain list request. Any other value goes through
            // searchInquiryList.
            if(activity.requestType == 0)
                activity.requestInquiryList("getinquirylist_s");
            else
                activity.searchInquiryList("getinquirylist_s");
        }
    }
}
