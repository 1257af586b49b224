/*
 * Opens ProductDetilActivity for a tapped product row, sending the id, title, image URL and
 * productSort that ProductListLoadTask stored in the row's map.
 */
package com.al.index.usercenter.companycenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.ProductDetilActivity;

import java.util.HashMap;

/**
 * 商品列表项点击事件
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener{
		final ProductListFragment fragment;

		ProductItemClickListener(ProductListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			Intent i = new Intent(fragment.getActivity(),ProductDetilActivity.class);
			// position indexes fragment.items directly. Each value is read with toString(), and
			// ProductListLoadTask sets all four keys in every row it adds.
			i.putExtra("proid", ((HashMap) fragment.items.get(position)).get("id").toString());
			i.putExtra("title", ((HashMap) fragment.items.get(position)).get("title").toString());
			i.putExtra("img", ((HashMap) fragment.items.get(position)).get("img").toString());
			i.putExtra("productSort", ((HashMap) fragment.items.get(position)).get("productSort").toString());
			fragment.startActivity(i);
		}
}
