package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 产品列表项目绑定监听
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final CompanyProductListActivity activity;

	ProductItemClickListener(CompanyProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into activity.products. Every row needs non-null id,
		// title, img and productSort, or toString throws.
		Intent intent = new Intent(activity,
				ProductDetilActivity.class);
		intent.putExtra("proid", activity.products.get(position).get("id").toString());
		intent.putExtra("title", activity.products.get(position).get("title").toString());
		intent.putExtra("img", activity.products.get(position).get("img").toString());
		intent.putExtra("productSort", activity.products.get(position).get("productSort")
				.toString());
		activity.startActivity(intent);
	}
}
