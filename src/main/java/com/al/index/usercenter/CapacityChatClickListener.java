/*
 * Opens a one-to-one chat with the owner shown on CapacityDetilActivity, passing the activity's
 * user id, account, company name and phone.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

// 点击打开聊天界面
class CapacityChatClickListener implements View.OnClickListener {
	final CapacityDetilActivity activity;

	CapacityChatClickListener(CapacityDetilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				OneToOneChatActivity.class);
		// rootUserId must hold a numeric string, or parseInt throws NumberFormatException before
		// the chat starts.
		intent.putExtra("userId",
				Integer.parseInt(activity.rootUserId));
		intent.putExtra("account", activity.userNum);
		intent.putExtra("nickName", activity.companyName);
		intent.putExtra("phone", activity.telephone);
		activity.startActivity(intent);
	}
}
