/*
 * On click, opens the stock list screen with an int "state" extra of 1. The other listeners here
 * send String statuses, so the receiving screen must read this one as an int.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;

import com.app.stockmanagement.StockListActivity;

class StockListFirstStateListener implements View.OnClickListener {
	StockListFirstStateListener(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	final SellCenterFragment fragment;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(), StockListActivity.class);
		intent.putExtra("state", 1);
		this.fragment.startActivity(intent);
	}
}
