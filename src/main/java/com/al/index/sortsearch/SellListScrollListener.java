/*
 * Drives the position indicator and paging for the agent sell list. onScroll writes "shown/total"
 * into the activity's loading view. onScrollStateChanged shows that view while the user drags,
 * hides it when idle, and requests the next page when the list comes to rest on its last row. It
 * reads and writes the activity's loading flag, its page counters and the shared
 * AppConfig.pageCache, so no further page is requested until loading is cleared again.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class SellListScrollListener implements OnScrollListener {

	final AgentSellListActivity activity;

	SellListScrollListener(AgentSellListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The left number is the last visible position capped at allRow, so position 53 with
		// allRow 50 shows "50/50" and position 20 shows "20/50".
		activity.loadingView.setText((view.getLastVisiblePosition() > activity.allRow ? activity.allRow : view.getLastVisiblePosition()) + "/" + activity.allRow);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.loadingView.setVisibility(View.VISIBLE);
		} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			activity.loadingView.setVisibility(View.GONE);
		}

		// Load the next page once the list has been scrolled to its last item
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1 && !activity.loading
				&& activity.currentPage < activity.totalPage) {

			// Setting the flag before dispatch stops a second idle event from starting a duplicate
			// request, and the childCount check above skips paging when every row already fits on
			// screen.
			activity.loading = true;
			// Asks for the page after the current one without advancing currentPage here;
			// currentPage 2 of totalPage 5 sends "3", and nothing is sent once currentPage reaches
			// totalPage.
			AppConfig.pageCache.put("currentPage", (activity.currentPage + 1) + "");
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/sellagentsellList.htmls", 2, AppConfig.pageCache, "deputesell", 0,
					activity, activity.handler, activity));
		}
	}
}
