/*
 * Requests the next product page when the list comes to rest with its last row visible.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.al.common.entity.AppConfig;

/**
 * 滚动加载更多事件
 *
 */
class ProductLoadMoreListener implements AbsListView.OnScrollListener{
	final ProductListFragment fragment;

	/**
	 * The last started task. A new one starts only after this one has FINISHED, so two pages never
	 * load at once.
	 */
	private ProductListLoadTask loadTask;
	
	ProductLoadMoreListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Pages only when some rows are off screen, so a list that fits on one screen never
			// triggers a load.
			if (view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1) {  
				//滚动到最后一行  
				if (fragment.currentPage < fragment.totalPage
						&& (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
					// The next page is stored in AppConfig.pageCache and passed to the task. For
					// example, on page 2 of 3 it requests "3".
					AppConfig.pageCache.put("currentPage", fragment.currentPage+1+"");
					loadTask = new ProductListLoadTask(fragment);
					loadTask.execute(new String[]{fragment.currentPage+1+""});
				}
			}
		}
	}
}
