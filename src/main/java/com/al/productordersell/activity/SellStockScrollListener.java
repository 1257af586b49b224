/*
 * Scroll listener for the stock list that shows a position/total counter while touched and loads
 * the next page when the list settles on its last row.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滑动时加载数据
 * **/
class SellStockScrollListener implements OnScrollListener {
	final ProductOrderSellStockActivity activity;
	
	SellStockScrollListener(ProductOrderSellStockActivity outer) {
		activity = outer;
	}

	@Override
	public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		//根据列表滚动情况显示滚动的页码
		activity.tipView.setText(""+(v.getLastVisiblePosition() + 1 > activity.totalRows?
				activity.totalRows : v.getLastVisiblePosition() + 1)+"/"+activity.totalRows);
	}

	@Override
	public void onScrollStateChanged(AbsListView v, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
			//滚动时候显示页码控件
			activity.tipView.setVisibility(View.VISIBLE);
		}else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			//不滚动时候隐藏页码控件
			activity.tipView.setVisibility(View.GONE);
		}
		
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& v.getChildCount() < v.getCount()) {
			// 如果在空闲状态 且最底一个条项可见 且条项的总个数大于一屏
			if ( v.getLastVisiblePosition() == v.getCount() - 1
					&& !activity.loading
					&& activity.currentPage < activity.totalPage) {
				// loading is set before the request so that repeated idle events start no second
				// load; paging stops once currentPage reaches totalPage.
				activity.loading = true;
				activity.loadStockPage("getsellorderstocklist");
			}
		}
	}
	
}
