/*
 * Cancel handler for the clear-chat dialog. Its onClick takes no action, and the dialog closes on
 * its own.
 */
package com.al.userset;

import android.content.DialogInterface;

class ClearChatCancelListener implements DialogInterface.OnClickListener {
	final ClearChatClickListener owner;

	ClearChatCancelListener(ClearChatClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
