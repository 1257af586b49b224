/*
 * Starts a search from the typed text. A "type" extra of "0" opens the product list, and anything
 * else opens the shop list. The query is saved to search history only while a user is logged in,
 * and then the search screen closes.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.app.common.util.SearchHistoryDao;
import com.al.index.sortsearch.CompanyListActivity;
import com.al.index.sortsearch.ProductListActivity;

/** 搜索按钮点击处理器 */
class SearchClickListener implements View.OnClickListener {
    
	final MySearchActivity activity;

	SearchClickListener(MySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if ("0".equals(activity.getIntent().getStringExtra("type"))) {// 商品搜索
			intent = new Intent(activity, ProductListActivity.class);
			// An empty product query sends no "info" extra at all, while a shop search always
			// sends the text, even when it is empty.
			if (!activity.searchInput.getText().toString().equals("")) {
				intent.putExtra("info", activity.searchInput.getText().toString());
			}
		} else {// 商铺搜索
			intent = new Intent(activity, CompanyListActivity.class);
			intent.putExtra("info", activity.searchInput.getText().toString());
		}
		
		activity.startActivity(intent);
		if(GoobleService.session.getLoginUser() != null) {
			SearchHistoryDao.saveSearchRecord(activity.searchInput.getText().toString(),activity.getIntent().getStringExtra("type"));
		}
		activity.finish();
	}
}
