/*
 * Opens the remark editor filled with the remark now shown. Request code 100 matches the result
 * code RemarkResultRunnable sets.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

class OpenRemarkListener implements View.OnClickListener {
	final FriendInfoActivity activity;

	OpenRemarkListener(FriendInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, ChangUserRemarkActivity.class);
		intent.putExtra("userId", activity.getIntent().getStringExtra("userId"));
		intent.putExtra("remark", activity.remark.getText().toString());
		activity.startActivityForResult(intent, 100);
	}
}
