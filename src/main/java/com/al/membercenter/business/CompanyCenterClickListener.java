/*
 * On click, opens the company center screen and passes the signed-in user's root id, taken from
 * the session, as an extra.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.al.index.usercenter.CompanyCenterActivity;

class CompanyCenterClickListener implements View.OnClickListener {
	CompanyCenterClickListener(SellCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	final SellCenterFragment fragment;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(), CompanyCenterActivity.class);
		// Concatenating with an empty string stores the root id as a String extra, whatever type
		// getRootId returns.
		intent.putExtra("rootId", GoobleService.session.getUserInfo().getRootId()+"");
		this.fragment.startActivity(intent);
	}
}
