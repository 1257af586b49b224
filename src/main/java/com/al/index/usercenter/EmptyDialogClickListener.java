/*
 * A dialog button listener that ignores the click, so the button does nothing beyond what the
 * dialog itself does.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final AttrItemClickListener owner;

	EmptyDialogClickListener(AttrItemClickListener owner) {
		super();
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
