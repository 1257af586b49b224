/*
 * Opens the product detail screen when a product row is tapped. It passes the product id, picture
 * path and sort id, the source marker "manager", and the title currently shown in the row's title
 * view.
 */
package com.al.stockorder.sell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.al.index.usercenter.ProductDetilActivity;

import java.util.Map;

class ProductDetailClickListener implements View.OnClickListener {

	private final TextView titleView;
	private final Map product;
	final SellDetailAdapter owner;

	ProductDetailClickListener(SellDetailAdapter adapter, Map product,
			TextView titleView) {
		owner = adapter;
		this.product = product;
		this.titleView = titleView;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.activity.getBaseContext(),
				ProductDetilActivity.class);
		intent.putExtra("from", "manager");
		// Values become strings by concatenation, so a missing key is sent as the text "null".
		intent.putExtra("proid", product.get("productId") + "");
		intent.putExtra("title", titleView.getText().toString());
		intent.putExtra("img", product.get("propath") + "");
		intent.putExtra("productSort", product.get("productSortId") + "");
		owner.activity.startActivity(intent);
	}

}
