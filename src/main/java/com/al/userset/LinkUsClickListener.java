package com.al.userset;

import android.content.Intent;
import android.view.View;

class LinkUsClickListener implements View.OnClickListener {
	final AboutusActivity activity;

	LinkUsClickListener(AboutusActivity activity) {
		this.activity = activity;
	}

	/**
	 * "联系我们" leads to the feedback form, the app's way of writing to us.
	 */
	public void onClick(View v) {
		Intent in = new Intent(this.activity, UserFeedbackActivity.class);
		this.activity.startActivity(in);
	}
}
