/*
 * A click listener whose handler is empty, so clicks on the view it is attached to have no effect.
 */
package com.al.membercenter.business;

import android.view.View;

class BlankClickListener implements View.OnClickListener {

	BlankClickListener(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	final SellCenterFragment fragment;

	// 空监听器
	@Override
	public void onClick(View v) {
	}
}
