/*
 * Opens AddFriendActivity from the group list, passing an integer extra "index" with value 1 for
 * the add-friend screen to read.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

class OpenAddFriendClickListener implements View.OnClickListener {
	final GroupListActivity activity;

	OpenAddFriendClickListener(GroupListActivity groupListActivity) {
		this.activity = groupListActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, AddFriendActivity.class);
		intent.putExtra("index", 1);
		this.activity.startActivity(intent);
	}
}
