package com.al.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Shares a text and link through the apps the phone offers for sending text.
 */
public class ShareDialog {
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/** content: title, text, link, and a suffix added to the link. */
	public void show(View anchor, String[] content) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, content[0]);
		send.putExtra(Intent.EXTRA_TEXT, content[1] + " " + content[2] + content[3]);
		activity.startActivity(Intent.createChooser(send, "分享到"));
	}
}
