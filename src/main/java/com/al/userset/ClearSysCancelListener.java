/*
 * Cancel handler for the clear-system-messages dialog. Its onClick takes no action when pressed.
 */
package com.al.userset;

import android.content.DialogInterface;

class ClearSysCancelListener implements DialogInterface.OnClickListener {
	final ClearSysClickListener owner;

	ClearSysCancelListener(ClearSysClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
