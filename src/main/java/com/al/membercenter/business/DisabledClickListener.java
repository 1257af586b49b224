/*
 * A click listener with an empty handler, so its view ignores clicks.
 */
package com.al.membercenter.business;

import android.view.View;

class DisabledClickListener implements View.OnClickListener {
	DisabledClickListener(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	final SellCenterFragment fragment;

	// 空监听器
	@Override
	public void onClick(View v) {
	}
}
