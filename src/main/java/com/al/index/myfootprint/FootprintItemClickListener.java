/*
 * Opens the product detail screen for a tapped row. It reads the id, title, img and productSort
 * values from the fragment's shared items list at the tapped position and passes them on as intent
 * extras.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.ProductDetilActivity;

import java.util.HashMap;

/** 点击商品跳转至商品详情页 */
class FootprintItemClickListener implements AdapterView.OnItemClickListener {
    
	final FootprintListFragment fragment;

	FootprintItemClickListener(FootprintListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), ProductDetilActivity.class);
		// Every key must be present in the row map, because a missing one makes get return null
		// and toString throw; showStocks in LoadStocksTask fills these keys.
		intent.putExtra("proid", ((HashMap) fragment.items.get(position)).get("id").toString());
		intent.putExtra("title", ((HashMap) fragment.items.get(position)).get("title").toString());
		intent.putExtra("img", ((HashMap) fragment.items.get(position)).get("img").toString());
		intent.putExtra("productSort", ((HashMap) fragment.items.get(position)).get("productSort").toString());
		fragment.startActivity(intent);
	}
}
