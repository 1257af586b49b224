/*
 * Opens NearbyFriendsActivity from the settings screen when its nearby entry is clicked. The
 * intent carries no extras.
 */
package com.al.userset;

import android.content.Intent;
import android.view.View;

import com.app.social.NearbyFriendsActivity;

class OpenNearbyListener implements View.OnClickListener {
	final AllSetActivity activity;

	OpenNearbyListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, NearbyFriendsActivity.class);

		this.activity.startActivity(intent);
	}
}
