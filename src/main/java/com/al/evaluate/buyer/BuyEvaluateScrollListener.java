/*
 * Keeps the floating position indicator and next-page loading in step with scrolling of the
 * evaluation list.
 */
package com.al.evaluate.buyer;

import android.view.View;
import android.widget.AbsListView;

class BuyEvaluateScrollListener implements AbsListView.OnScrollListener {
    final BuyEvaluateActivity activity;

    BuyEvaluateScrollListener(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the last visible position plus one over allRow, capped at allRow: with 25 rows and
        // position 9 it reads 10/25.
        activity.pageIndicator.setText((view.getLastVisiblePosition() >= activity.allRow ? activity.allRow
                : (view.getLastVisiblePosition() + 1))
                + "/" + activity.allRow);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The indicator shows while a finger drags the list and hides once the list stops.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.pageIndicator.setVisibility(View.VISIBLE);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.pageIndicator.setVisibility(View.GONE);
        }
        // 触底加载
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getChildCount() < view.getCount()
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // Loading starts only after the list stops with its last item visible and more items
            // than fit on screen. The loading flag blocks a second request while one is out, and
            // currentPage < totalPage stops further loads on the last page, for example page 3 of
            // 3.
            if (activity.loading) {
                // 处理正在加载中的状态
                return;
            }
            if (activity.currentPage < activity.totalPage) {
                activity.loading = true;
                activity.loadPage();
            }
        }
    }
}
