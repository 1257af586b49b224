package com.app.social;

import android.content.DialogInterface;

/**
 * Cancel does nothing beyond the dialog closing itself.
 */
class CancelDeleteListener implements
		android.content.DialogInterface.OnClickListener {
	final DeleteFriendClickListener owner;

	CancelDeleteListener(DeleteFriendClickListener deletefriendclicklistener) {
		owner = deletefriendclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
