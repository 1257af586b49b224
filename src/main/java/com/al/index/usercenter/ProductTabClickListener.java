/*
 * Moves the product pager to a fixed page index, which is set once per tab when the listener is
 * built.
 */
package com.al.index.usercenter;

import android.view.View;

class ProductTabClickListener implements View.OnClickListener {
	final ProductDetilActivity activity;
	private int index = 0;

	public ProductTabClickListener(ProductDetilActivity activity,
			int i) {
		super();
		this.activity = activity;
		index = i;
	}

	public void onClick(View v) {
		activity.pager.setCurrentItem(index);
	}
}
