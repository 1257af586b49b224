/*
 * Drives the stock list's scroll overlay and paging. Touch scrolling shows the overlay with a
 * shown/total counter, going idle hides it, and coming to rest at the last row may load the next
 * page.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.AbsListView;

/**
 * 现货库存: 滚动监听
 */
class StockListScrollListener implements AbsListView.OnScrollListener {

    final StockListActivity activity;

    StockListScrollListener(StockListActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows "shown/total" with the shown part, the last visible position + 1, capped at the total.
     * For example, last visible position 57 with 40 rows reads "40/40".
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // 修改文本内容
        activity.overlayView.setText((view.getLastVisiblePosition() + 1 > activity.lastSelectedPosition ?
                activity.lastSelectedPosition : view.getLastVisiblePosition() + 1) + "/" + activity.lastSelectedPosition);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

            //罩布局显示
            activity.overlayView.setVisibility(View.VISIBLE);

        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            //罩布局隐藏
            activity.overlayView.setVisibility(View.GONE);
        }


        // Loads more only when the list is idle, holds more rows than are on screen, shows its
        // last row, has no load running, and pageNumber is below initialPage, the total page count
        // set from the server response.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                && (view.getChildCount() < view.getCount())
                && (view.getLastVisiblePosition() == view.getCount() - 1)
                && (!activity.isLoading)
                && (activity.pageNumber < activity.initialPage)) {

            // The flag is set before loading, so another idle event at the bottom cannot start a
            // second load.
            activity.isLoading = true;
            activity.loadStockPage();

        }

    }

}
