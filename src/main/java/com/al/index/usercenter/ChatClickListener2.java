/*
 * Opens a one-to-one chat with the company shown in CompanyCenterActivity. It passes the company's
 * root id as the user id, plus its account number and company name, as extras.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

class ChatClickListener2 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent chat = new Intent(this.activity, OneToOneChatActivity.class);
		// rootId is a String and must hold a decimal integer, or parseInt throws
		// NumberFormatException.
		chat.putExtra("userId", Integer.parseInt(CompanyCenterActivity.rootId));
		chat.putExtra("account", CompanyCenterActivity.userNum);
		chat.putExtra("nickName", CompanyCenterActivity.companyName);
		this.activity.startActivity(chat);
	}

	ChatClickListener2(CompanyCapacityListActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacityListActivity activity;
}
