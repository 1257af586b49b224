/*
 * Set on the quantity label of items whose stock equals their minimum order. A click only shows a
 * toast saying the product is sold as a whole, with no quantity dialog.
 */
package com.al.index.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * This is 数量标签点击
 */
class WholesaleClickListener implements View.OnClickListener {

	final ShopCartAdapter adapter;

	WholesaleClickListener(ShopCartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context.getApplicationContext(), "此产品为整体销售",
				Toast.LENGTH_SHORT).show();
	}
}
