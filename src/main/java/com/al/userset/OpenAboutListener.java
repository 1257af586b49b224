/*
 * Opens AboutusActivity from the settings screen when its about entry is clicked.
 */
package com.al.userset;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {
	final AllSetActivity activity;

	OpenAboutListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent in = new Intent(this.activity, AboutusActivity.class);
		this.activity.startActivity(in);
	}
}
