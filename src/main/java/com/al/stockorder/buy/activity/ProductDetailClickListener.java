/*
 * Opens ProductDetilActivity for one product of an order. It passes the product's id, image path
 * and sort id from the map, plus the title as currently shown in titleView, and the "from" extra
 * is always "manager".
 */
package com.al.stockorder.buy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.al.index.usercenter.ProductDetilActivity;

import java.util.Map;

/**
 * 点击进入产品详情
 */
class ProductDetailClickListener implements View.OnClickListener {
	private final Map product;
	private final TextView titleView;
	final DetailListAdapter owner;

	ProductDetailClickListener(DetailListAdapter owner, Map product, TextView titleView) {
		this.owner = owner;
		this.product = product;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.owner.activity.getBaseContext(), ProductDetilActivity.class);
		intent.putExtra("from", "manager");
		// Concatenating with "" turns each value into text, so a missing key is sent as the string
		// "null".
		intent.putExtra("proid", "" + product.get("productId"));
		intent.putExtra("title", titleView.getText().toString());
		intent.putExtra("img", "" + product.get("propath"));
		intent.putExtra("productSort", "" + product.get("productSortId"));
		owner.activity.startActivity(intent);
	}
}
