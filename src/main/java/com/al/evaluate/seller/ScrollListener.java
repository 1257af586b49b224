/*
 * Drives paging from list scrolling. While the user drags, it shows a position counter in the
 * activity's floating indicator. When the list comes to rest on its last row, it starts loading
 * the next page.
 */
package com.al.evaluate.seller;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

	final SellEvaluateActivity activity;
	
	ScrollListener(SellEvaluateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Counter example with totalRows 25: last visible position 9 shows "10/25", and a position of
	 * 25 or more is capped to "25/25".
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//计算当前显示到第几条数据了
		activity.pageIndicator.setText((view.getLastVisiblePosition()>=activity.totalRows?activity.totalRows:view.getLastVisiblePosition() + 1) + "/" + activity.totalRows);
	}

	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//开始滚动时弹出信息提示框
		if(scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.pageIndicator.setVisibility(View.VISIBLE);
		} else if(scrollState == SCROLL_STATE_IDLE) {
			activity.pageIndicator.setVisibility(View.GONE);
		}
		//滚动到最后一条后自动加载下一页
		if (scrollState == SCROLL_STATE_IDLE &&	view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == (view.getCount() - 1) && !activity.loadingMore && activity.currentPage < activity.totalPages) {
			activity.loadingMore = true;
			activity.loadEvaluations();
		}
	}
	
}
