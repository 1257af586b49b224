/*
 * Opens the product detail screen for one stock row from the adapter's list activity. The extras
 * mark the caller as manager and carry the id, title, image path and product sort, with the id and
 * sort sent as decimal strings.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.view.View;

import com.al.common.entity.ProductStockInfo;
import com.al.index.usercenter.ProductDetilActivity;

class OpenProductDetailListener implements View.OnClickListener {

	private final ProductStockInfo info;
	final StockInfoAdapter2 adapter;

	OpenProductDetailListener(StockInfoAdapter2 adapter, ProductStockInfo info) {
		this.info = info;
		this.adapter = adapter;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity.getBaseContext(),
				ProductDetilActivity.class);
		intent.putExtra("from", "manager");
		intent.putExtra("proid",
				new StringBuilder(String.valueOf(info.getId())).toString());
		intent.putExtra("title", info.getTitle());
		intent.putExtra("img", info.getPropath());
		intent.putExtra("productSort",
				new StringBuilder(String.valueOf(info.getProductSort())).toString());
		adapter.activity.startActivity(intent);
	}
}
