/*
 * Per-row click listener in the quote list that asks the server to close one order item; each
 * instance keeps the row position the adapter gave it and reads that row's data only when clicked.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 关闭报价列表中的单个订单<br>
 */
class CloseIndentListener implements View.OnClickListener {

    private final int position;

    final QuoteListAdapter adapter;

    CloseIndentListener(QuoteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row index is stored on the activity as its selected index before the request is
        // queued.
        adapter.activity.selectedIndex = position;
        Map jsonRoot = new HashMap();
        // Only the row's "id", as a string, goes into the body; the request runs on the shared
        // thread pool against closeSellIndent under the flag "closepropathflag", with the quote
        // activity and its static handler passed along for the response.
        jsonRoot.put("indentId", ((Map) adapter.items.get(position)).get("id")
                .toString());
        // 正在提交
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
                + "android_stockorder/closeSellIndent.htmls",
                2, jsonRoot, "closepropathflag",
                1, adapter.activity,
                StockOrderSellQuoteActivity.handler, adapter.activity));
    }
}
