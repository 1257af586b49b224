/*
 * Loads the next page when the list comes to rest with its last row visible. It checks the
 * fragment's currentPage against totalPage, and loadTask keeps at most one paging request running.
 */
package com.al.index.myfootprint;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.al.common.entity.AppConfig;

/** 商品列表滚动至底部时分页 */
class FootprintScrollListener implements AbsListView.OnScrollListener {
    
	final FootprintListFragment fragment;

	private LoadStocksTask loadTask;

	FootprintScrollListener(FootprintListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// If the rows on screen already cover every item, the whole list fits and no paging is
			// attempted.
			if (view.getChildCount() < view.getCount()) { // 数据不足一屏时不加载
				if (view.getLastVisiblePosition() == view.getCount() - 1) {// 滚到底部
					if (fragment.currentPage < fragment.totalPage
							&& (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
						// Example: with currentPage 2 and totalPage 5, page "3" is requested;
						// currentPage itself changes only when showStocks parses the reply.
						AppConfig.pageCache.put("currentPage", String.valueOf(fragment.currentPage + 1));
						loadTask = new LoadStocksTask(fragment);
						loadTask.execute(new String[] {"" + (fragment.currentPage + 1)});
					}
				}
			}
		}
	}
}
