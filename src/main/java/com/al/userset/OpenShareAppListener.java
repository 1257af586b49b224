/*
 * Opens ShareAppActivity from the settings screen when its share entry is clicked. The intent
 * carries no extras.
 */
package com.al.userset;

import android.content.Intent;
import android.view.View;

import com.al.index.myfootprint.ShareAppActivity;

class OpenShareAppListener implements View.OnClickListener {
	final AllSetActivity activity;

	OpenShareAppListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ShareAppActivity.class);
		this.activity.startActivity(intent);
	}
}
