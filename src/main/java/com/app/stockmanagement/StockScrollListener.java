/*
 * Shows a position counter while the user drags the search list, and loads the next page when
 * scrolling stops at the end. It reads allRowCount, currentPage and totalPage on the activity and
 * sets its loading flag. Loading stays true until the activity clears it, so no further page is
 * requested until then.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.AbsListView;

class StockScrollListener implements AbsListView.OnScrollListener {
    final StockSearchListActivity activity;

    StockScrollListener(StockSearchListActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Shows last visible position + 1 over the total, capped at allRowCount. For example, position
        // 25 with 23 rows shows "23/23".
        this.activity.loadingView.setText(new StringBuilder().append(listView.getLastVisiblePosition() + 1 > this.activity.allRowCount ? this.activity.allRowCount : listView
                .getLastVisiblePosition() + 1)
                .append("/").append(this.activity.allRowCount)
                .toString());
    }

    /**
     * The counter appears when touch scrolling starts and hides on idle. A fling keeps it visible
     * until scrolling settles.
     */
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            this.activity.loadingView.setVisibility(View.VISIBLE);
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
        // load the next page once scrolling stops at the last row
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                && (listView.getChildCount() < listView.getCount())) {
            // Reached only when the list has more rows than visible children, so a list that fits
            // on screen never requests more pages.
            int lastVisible = listView.getLastVisiblePosition();
            if (lastVisible == listView.getCount() - 1) {
                // The loading flag blocks a second request while one is pending. currentPage <
                // totalPage stops paging at the end; page 3 of 3 loads nothing.
                if ((!this.activity.loading) && (this.activity.currentPage < this.activity.totalPage)) {
                    this.activity.loading = true;
                    this.activity.loadList();
                }
            }
        }
    }
}
