/*
 * Handles the delete button on each row of the quote list. It records which row was tapped on the
 * activity, then queues a close request for that row's id on the thread pool, with replies going
 * to the quote activity's uiHandler.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 关闭报价点击监听
 */
class QuoteCloseClickListener implements OnClickListener {
	final QuoteListAdapter adapter;
	private final int position;
	QuoteCloseClickListener(QuoteListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// Set before the request is queued, so selectedPosition already names this row while the
		// request is in flight.
		adapter.activity.selectedPosition = position;
		Map<String, String> argMap = new HashMap<String, String>();
		// The row's map must have an "id" entry; its string form is sent as indentId.
		argMap.put("indentId", ((Map) adapter.items.get(position)).get("id").toString());
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_stockorder/closeBuyIndent.htmls", 2, argMap, "closepropathflagbuy", 1, adapter.activity, StockOrderBuyQuoteActivity.uiHandler, adapter.activity));
	}
}
