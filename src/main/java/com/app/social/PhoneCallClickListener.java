package com.app.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The chat's phone button: opens the dialer on the phone number the chat was started with.
 */
class PhoneCallClickListener implements View.OnClickListener {
	final OneToOneChatActivity activity;

	PhoneCallClickListener(OneToOneChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
	}
}
