/*
 * Opens the group picker for the friend on the info screen. It passes the user id and the name of
 * the friend's current category from the local friend cache.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;

class OpenGroupListener implements View.OnClickListener {
	final FriendInfoActivity activity;

	OpenGroupListener(FriendInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, ChangUserGroupActivity.class);
		FriendInfo friend = FriendFactory.FACTORY
				.getFriendByAccount(activity.getIntent().getStringExtra(
						"account"));
		intent.putExtra("groupName",
				FriendFactory.FACTORY.getCategory(
						friend.getCategoryId()).getName());
		intent.putExtra("userId", activity.getIntent().getStringExtra("userId"));
		// Request code 101 matches the result code GroupChangeResultRunnable sets.
		activity.startActivityForResult(intent, 101);
	}
}
