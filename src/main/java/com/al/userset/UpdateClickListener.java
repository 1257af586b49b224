/*
 * Asks the shared AppUpdater instance to check for an update, with true as its second argument,
 * when the update entry is tapped.
 */
package com.al.userset;

import android.view.View;

import com.app.common.util.AppUpdater;

class UpdateClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	UpdateClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AppUpdater.getInstance().checkUpdate(this.activity, true);
	}
}
