/*
 * Click listener for an order header checkbox that sends the box's new checked state and its row
 * position to setOrderChecked. The adapter's context is cast to ProductOrderGoodsVanActivity, so
 * any other host throws a ClassCastException.
 */
package com.al.productordersell.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.al.productordersell.activity.ProductOrderGoodsVanActivity;

class GroupCheckClickListener implements View.OnClickListener {
	
	final GoodsVanAdapter adapter;
	private final int position;
	
	GroupCheckClickListener(GoodsVanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CheckBox tmpView = (CheckBox) v;
		if (tmpView.isChecked()) {
			((ProductOrderGoodsVanActivity)adapter.context).setOrderChecked(position, true);
		} else {
			((ProductOrderGoodsVanActivity)adapter.context).setOrderChecked(position, false);
		}
	}
}
