/*
 * Opens the detail screen for a tapped news row. It passes the row's id, title and digest as the
 * extras that TradeDetailWebViewActivity and ShareClickListener read.
 */
package com.al.tradenews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 新闻列表项点击跳转明细
 */
class TradeItemClickListener implements AdapterView.OnItemClickListener {
	final TradeNewsActivity activity;

	TradeItemClickListener(TradeNewsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
		Intent intent = new Intent(activity, TradeDetailWebViewActivity.class);
		// Each item is a HashMap built by TradeNewsLoader. A row missing one of these keys would
		// make toString throw.
		intent.putExtra("tradeId", ((HashMap) this.activity.items.get(position)).get("id").toString());
		intent.putExtra("title", ((HashMap) this.activity.items.get(position)).get("title").toString());
		intent.putExtra("digest", ((HashMap) this.activity.items.get(position)).get("digest").toString());
		activity.startActivity(intent);
	}

}
