package com.al.userset;

import android.content.Intent;
import android.view.View;

class ServiceClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	ServiceClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the assist settings (cache and history clearing), which nothing else starts.
	 */
	public void onClick(View v) {
		Intent in = new Intent(this.activity, AssistSetActivity.class);
		this.activity.startActivity(in);
	}
}
