package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.AbsListView;

class QuoteScrollListener implements AbsListView.OnScrollListener {

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The overlay shows "(position + 1)/total", capped at the total. For example,
		// last visible 25 with total 20 shows "20/20".
		activity.overlayView.setText((view.getLastVisiblePosition() + 1 > activity.quoteTotalPages ? activity.quoteTotalPages : view.getLastVisiblePosition() + 1) + "/" + activity.quoteTotalPages);
		// firstVisibleItem is the first visible item. The header shows at item 0, hides past item 1, and is left
		// as it is at item 1.
		if (firstVisibleItem == 0) {
			activity.productInfo.setVisibility(View.VISIBLE);
		} else if (firstVisibleItem > 1) {
			activity.productInfo.setVisibility(View.GONE);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 1 is touch scrolling and 0 is idle, matching the AbsListView scroll states.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.overlayView.setVisibility(View.VISIBLE);  //开始滚动时，显示已滚动位置
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.overlayView.setVisibility(View.GONE);
		}
		// The next page loads only when scrolling is idle, the list is longer than the screen, the
		// last row is visible, no load is running, and pages remain. loading is set first so a
		// second request is not sent.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1 && !activity.loading && activity.currentPage < activity.quoteCount) {  //滚到底部
			activity.loading = true;
			activity.loadQuotes("getquotelist");
		}
	}

	QuoteScrollListener(InquiryReleaseQuoteActivity activity) {
		super();
		this.activity = activity;
	}

	final InquiryReleaseQuoteActivity activity;
}
