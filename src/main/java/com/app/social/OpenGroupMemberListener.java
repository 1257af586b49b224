/*
 * Opens the member list of the current group chat, passing the activity's userId as a string under
 * the "account" key.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

class OpenGroupMemberListener implements View.OnClickListener {
	final GroupChatActivity activity;

	OpenGroupMemberListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, GroupMemberActivity.class);
		intent.putExtra("account",
				(new StringBuilder(String.valueOf(activity.userId)).toString()));
		activity.startActivity(intent);
	}
}
