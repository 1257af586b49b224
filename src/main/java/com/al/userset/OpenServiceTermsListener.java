/*
 * Opens ServiceTermsActivity from the settings screen when its service-terms entry is clicked.
 */
package com.al.userset;

import android.content.Intent;
import android.view.View;

class OpenServiceTermsListener implements View.OnClickListener {
	final AllSetActivity activity;

	OpenServiceTermsListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent in = new Intent(this.activity, ServiceTermsActivity.class);
		this.activity.startActivity(in);
	}
}
