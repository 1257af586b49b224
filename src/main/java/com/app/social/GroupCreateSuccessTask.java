/*
 * Runnable run after a group is created: it hides the loading indicator, shows a short success
 * toast and closes the create screen with finish().
 */
package com.app.social;

import android.widget.Toast;

/**创建群组成功信息处理。
 */
class GroupCreateSuccessTask implements Runnable {
	final GroupCreateActivity activity;

	GroupCreateSuccessTask(GroupCreateActivity groupCreateActivity) {
		this.activity = groupCreateActivity;
	}

	@Override
	public void run() {
		this.activity.hideLoading();
		Toast.makeText(this.activity.getApplicationContext(), "创建成功", Toast.LENGTH_SHORT)
				.show();
		this.activity.finish();
	}
}
