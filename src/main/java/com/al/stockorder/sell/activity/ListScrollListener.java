/*
 * Scroll listener for the sell order list that drives a page overlay and endless loading. During
 * scrolling it shows "current/total" built from the "belongindex" of the entry near the bottom;
 * the overlay appears on touch scroll and hides on idle. When scrolling stops at the last row and
 * pages remain, it sets the shared loading flag and asks for the next page, using loadPage or
 * searchOrders depending on searchMode.
 */
package com.al.stockorder.sell.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.util.Map;

class ListScrollListener implements OnScrollListener {

    final StockOrderSellActivity activity;

    ListScrollListener(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // 显示当前页码
        int belongIndex = 0;
        // The entry one before the last visible position supplies the index, and only when that
        // position is above 0 and inside the indents list; otherwise the overlay shows 0.
        if (activity.indents.size() > 0
                && view.getLastVisiblePosition() > 0
                && activity.indents.size() > view
                        .getLastVisiblePosition()) {
            int index = view.getLastVisiblePosition();
            belongIndex = (Integer) ((Map) activity.indents
                    .get(index - 1)).get("belongindex");
        }
        // 仅用来显示当前列表页号，这里没有提供对页号内容的检验修改的功能
        int currentIndex = (belongIndex > activity.totalRows ? activity.totalRows
                : belongIndex);
        // belongindex is capped at totalRows, so with totalRows 5 and a belongindex of 7 the
        // overlay reads "5/5".
        activity.overlayView.setText(currentIndex + "/"
                + activity.totalRows);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // 开始滚动的提示框
            activity.overlayView.setVisibility(View.VISIBLE);
        } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // 结束滚动的提示框
            activity.overlayView.setVisibility(View.GONE);
        }
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // A list whose rows all fit on screen never pages, because child count equals item
            // count.
            if (view.getChildCount() < view.getCount()) {
                // The loading flag stops a second idle event from requesting the same page again;
                // it is set here before the request is made.
                if (view.getLastVisiblePosition() == view.getCount() - 1
                        && !activity.loading) {
                    // With currentPage 2 and totalPage 3 one more page is requested; at 3 of 3
                    // nothing happens.
                    if (activity.currentPage < activity.totalPage) {
                        activity.loading = true;
                        // searchMode 0 pages the normal list; any other value continues the search
                        // results, both with the same request key.
                        if (activity.searchMode == 0) {
                            activity.loadPage("getsellstockorderlist");
                        } else {
                            activity.searchOrders("getsellstockorderlist");
                        }
                    }
                }
            }
        }
    }
}
