/*
 * On click, opens the stock list screen with an int "state" extra of 2. It differs from the
 * first-state listener only in that value.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;

import com.app.stockmanagement.StockListActivity;

class StockListSecondStateListener implements View.OnClickListener {
	StockListSecondStateListener(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	final SellCenterFragment fragment;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(), StockListActivity.class);
		intent.putExtra("state", 2);
		this.fragment.startActivity(intent);
	}
}
