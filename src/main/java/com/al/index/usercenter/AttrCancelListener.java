/*
 * Cancel button of the attribute text-input dialog. Its body is empty, so pressing it changes
 * neither the row's label nor searchParams.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;

class AttrCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	AttrCancelListener(AttrItemClickListener2 outer) {
		this.outer = outer;
	}

	final AttrItemClickListener2 outer;
}
