/*
 * Opens UserFeedbackActivity from the settings screen when its feedback entry is clicked.
 */
package com.al.userset;

import android.content.Intent;
import android.view.View;

class OpenFeedbackListener implements View.OnClickListener {
	final AllSetActivity activity;

	OpenFeedbackListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent in = new Intent(this.activity, UserFeedbackActivity.class);
		this.activity.startActivity(in);
	}
}
