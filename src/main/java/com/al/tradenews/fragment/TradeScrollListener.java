/*
 * Loads the next page of trade news when scrolling stops at the end of the list.
 */
package com.al.tradenews.fragment;

import android.widget.AbsListView;

// 分页加载：滑动到底部时加载下一页
class TradeScrollListener implements AbsListView.OnScrollListener {
    final TradeNewsFragment fragment;

    TradeScrollListener(TradeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All conditions must hold: scrolling is idle, the list is longer than the screen, the
        // last row is visible, more pages exist and no page load is pending. E.g. at page 2 of 3
        // the page advances to 3 and loads; at page 3 of 3 nothing happens.
        if (scrollState == SCROLL_STATE_IDLE && view.getChildCount() < view.getCount()
                && view.getLastVisiblePosition() == view.getCount() - 1 && fragment.page < fragment.totalPage
                && fragment.canLoadMore) {
            // Cleared before the load so repeated idle events cannot start a second one;
            // TradeLoadTask sets it back when done.
            fragment.canLoadMore = false;
            fragment.page++;
            new TradeLoadTask(fragment, true).execute(2);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
