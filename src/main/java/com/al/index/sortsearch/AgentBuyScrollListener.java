/*
 * Drives paging of the buy list: while the user scrolls it shows a position counter, and when
 * scrolling stops at the last row it requests the next page. The activity's loading flag is set
 * here and blocks a second request until an update or error runnable clears it.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class AgentBuyScrollListener implements AbsListView.OnScrollListener {
    final AgentBuyListActivity activity;

    AgentBuyScrollListener(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Caps the shown position at allRow; for example, last visible 25 with allRow 20 shows
        // 20/20.
        activity.loadingView.setText((listView.getLastVisiblePosition() > activity.allRow ? activity.allRow : listView.getLastVisiblePosition()) + "/" + activity.allRow);
    }

    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.loadingView.setVisibility(View.VISIBLE);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.loadingView.setVisibility(View.GONE);
        }

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Fires only when the list holds more rows than fit on screen, the last row is visible
            // and no fetch is running; with currentPage 2 and totalPage 5 it asks for page 3.
            if (listView.getChildCount() < listView.getCount() && listView.getLastVisiblePosition() == listView.getCount() - 1 && !activity.loading) {
                if (activity.currentPage < activity.totalPage) {
                    activity.loading = true;
                    activity.params.put("currentPage", (activity.currentPage + 1) + "");
                    ThreadPool.execute(new Thread(new HttpRequestTask(AppConfig.baseUrl + "android_index/agentbuyList.htmls", 2, activity.params, "deputebuy", 0, activity, activity.handler, activity)));
                }
            }
        }
    }
}
