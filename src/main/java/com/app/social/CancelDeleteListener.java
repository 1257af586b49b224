/*
 * Cancel button for the delete-friend dialog; it deliberately does nothing beyond the dialog
 * closing.
 */
package com.app.social;

import android.content.DialogInterface;

class CancelDeleteListener implements
		android.content.DialogInterface.OnClickListener {
	final DeleteFriendClickListener owner;

	CancelDeleteListener(DeleteFriendClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
