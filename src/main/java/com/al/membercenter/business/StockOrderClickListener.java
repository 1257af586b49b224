/*
 * Opens the stock-order sell screen for a tapped item in the stock-order grid, passing the grid
 * position through unchanged as the status.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.stockorder.sell.activity.StockOrderSellActivity;

class StockOrderClickListener implements AdapterView.OnItemClickListener {
	final SellCenterFragment fragment;

	StockOrderClickListener(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.fragment.getActivity(), StockOrderSellActivity.class);
		// The position is sent as a String, so items 0 to 4 send "0" to "4".
		intent.putExtra("status", position+"");
		this.fragment.startActivity(intent);
	}
}
