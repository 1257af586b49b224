/*
 * Runnable that shows a short toast saying the user has joined the group; it changes no other
 * state.
 */
package com.app.social;

import android.widget.Toast;

/**
 * 加入成功消息处理。
 */
class GroupJoinSuccessTask implements Runnable {
	final GroupDetailAvtivity activity;

	GroupJoinSuccessTask(GroupDetailAvtivity groupDetailAvtivity) {
		this.activity = groupDetailAvtivity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getApplicationContext(), "已成功加入该群", Toast.LENGTH_SHORT)
				.show();
	}
}
