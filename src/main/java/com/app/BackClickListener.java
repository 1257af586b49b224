/*
 * Title-bar back handler that acts like the system back key by calling the activity's
 * onBackPressed.
 */
package com.app;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏的返回按钮
 */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onBackPressed();
	}
}
