/*
 * Drives the floating page indicator and the paging of the goods list. While the user drags, the
 * indicator shows "order number/total" and it hides again when scrolling stops. When the list
 * comes to rest on its last row and more pages remain, the next page is requested. The activity's
 * loading flag keeps this to one request at a time.
 */
package com.al.stockorder.sell.wait;

import android.view.View;
import android.widget.AbsListView;

import java.util.Map;

class GoodsScrollListener implements AbsListView.OnScrollListener {
	final IndentGoodsVanActivity activity;
	GoodsScrollListener(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int nowLast = 0;
		if(activity.goodsList.size() > 0 && view.getLastVisiblePosition() > 0)
		{
			// Reads the row before the last visible position. Its belongindex is the order number
			// from mergeOrders, so goods rows report their parent order's number.
			nowLast = (Integer) ((Map) activity.goodsList.get(view.getLastVisiblePosition() - 1)).get("belongindex");
		}
		// Clamps to the total, e.g. 23 with totalRow 20 shows "20/20".
		activity.pageIndicator.setText((nowLast > activity.totalRow ? activity.totalRow : nowLast) + "/" + activity.totalRow);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_TOUCH_SCROLL)// 滑动
		{
			activity.pageIndicator.setVisibility(View.VISIBLE);
		}
		else if(scrollState == SCROLL_STATE_IDLE)
		{
			activity.pageIndicator.setVisibility(View.GONE);
		}
		// 到达底部后继续加载
		if(scrollState == SCROLL_STATE_IDLE)
		{
			// Requires the list to be longer than the screen (fewer child views than items), so a
			// short list resting on its last row does not trigger paging.
			if(view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1)
			{
				if(!activity.loading && activity.currentPage < activity.totalPage)
				{
					activity.loading = true;
					activity.loadPage("indentgoodsvanlist");
				}
			}
		}
	}

}
