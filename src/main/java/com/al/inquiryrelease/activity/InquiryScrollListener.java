/*
 * Shows a position overlay on the inquiry list and loads further pages. While the user drags, the
 * overlay shows "last visible row / total rows". It is hidden once the list comes to rest. Coming
 * to rest on the final row requests the next page.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.AbsListView;

class InquiryScrollListener implements AbsListView.OnScrollListener {
    final InquiryReleaseActivity activity;

    InquiryScrollListener(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The shown position is capped at totalRows. For example, last visible index 24 with
        // totalRows 20 shows 20/20.
        this.activity.overlayView.setText(String.valueOf(view.getLastVisiblePosition() + 1 > this.activity.totalRows ? this.activity.totalRows : view.getLastVisiblePosition() + 1) + "/" + this.activity.totalRows);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            this.activity.overlayView.setVisibility(View.VISIBLE);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.activity.overlayView.setVisibility(View.GONE);
        }
        // Load the next page once the list has come to rest at its last row
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1 && !this.activity.loading && this.activity.currentPage < this.activity.totalPage) {
            // loading is set before the request, so later idle events skip the load while it stays
            // true. The childCount < count test skips lists that fit on screen.
            this.activity.loading = true;
            this.activity.loadInquiries("getinquirylist");
        }
    }
}
