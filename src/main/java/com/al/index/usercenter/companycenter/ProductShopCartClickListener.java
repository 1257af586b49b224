/*
 * Opens the shopping cart screen from the product list. The Intent carries no extras.
 */
package com.al.index.usercenter.companycenter;

import android.content.Intent;
import android.view.View;

import com.al.index.shopcart.MyShopCartActivity;

/**
 * 购物车按钮监听器
 */
class ProductShopCartClickListener implements View.OnClickListener{
		final ProductListFragment fragment;
		
		ProductShopCartClickListener(ProductListFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			Intent i = new Intent(fragment.getActivity(),MyShopCartActivity.class);
			fragment.startActivity(i);
		}		
}
