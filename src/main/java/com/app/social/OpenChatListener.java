/*
 * Opens one-to-one chat with the friend on the info screen, passing on the account and nickname
 * extras.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

class OpenChatListener implements View.OnClickListener {
	final FriendInfoActivity activity;

	OpenChatListener(FriendInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, OneToOneChatActivity.class);
		// The string "userId" extra is parsed to an int, so a non-numeric value throws
		// NumberFormatException.
		intent.putExtra("userId", Integer.parseInt(activity.getIntent()
				.getStringExtra("userId")));
		intent.putExtra("account", activity.getIntent().getStringExtra(
				"account"));
		intent.putExtra("nickName", activity.getIntent().getStringExtra(
				"nickName"));
		activity.startActivity(intent);
	}
}
