/*
 * After a group change, toasts 修改成功 (changed successfully) and closes the group picker. It returns
 * the chosen group name and id with result code 101, the request code OpenGroupListener uses.
 */
package com.app.social;

import android.content.Intent;
import android.widget.Toast;

class GroupChangeResultRunnable implements Runnable {
	final ChangUserGroupActivity activity;

	GroupChangeResultRunnable(ChangUserGroupActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, activity.getIntent().getClass());
		intent.putExtra("groupName", activity.groupName);
		intent.putExtra("groupId", activity.groupId);
		activity.setResult(101, intent);
		activity.finish();
	}
}
