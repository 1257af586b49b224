/*
 * Cancel action of the delete-chat dialog. It does nothing, so the dialog simply closes and no
 * rows are touched.
 */
package com.al.social.friendlist;

import android.content.DialogInterface;

class CancelDeleteDialogListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener parent;

    CancelDeleteDialogListener(MessageLongClickListener parent) {
        this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}  
}
