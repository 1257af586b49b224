/*
 * Opens a one-to-one chat using the id, account and name held in CompanyCenterActivity's static
 * fields. Unlike CapacityChatClickListener, it sends no phone extra.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

class ChatClickListener implements View.OnClickListener {
	final CompanyProductListActivity activity;

	ChatClickListener(CompanyProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				OneToOneChatActivity.class);
		// rootId must hold a numeric string, or parseInt throws NumberFormatException.
		intent.putExtra("userId",
				Integer.parseInt(CompanyCenterActivity.rootId));
		intent.putExtra("account", CompanyCenterActivity.userNum);
		intent.putExtra("nickName", CompanyCenterActivity.companyName);
		activity.startActivity(intent);
	};

}
