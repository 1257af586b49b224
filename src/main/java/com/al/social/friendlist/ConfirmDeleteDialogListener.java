/*
 * Confirm action of the delete-chat dialog. It removes one conversation from the database and from
 * the message list, then redraws the list.
 */
package com.al.social.friendlist;

import android.content.DialogInterface;

import com.app.GoobleService;

class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener parent;
	private final int position;

    ConfirmDeleteDialogListener(MessageLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored position is shifted by one: position 1 reads messages[0]. That message's
		// sender account picks the chatmesg rows to delete.
		GoobleService.session.getDbHelper().execSQL("delete from chatmesg where account=? and other=?",
				new String[]{GoobleService.session.getUser().getAccount(), parent.fragment.messages
						.get(position - 1).getSendAccount()});
		// The row is read before it is removed, and the adapter is notified last so the list
		// redraws without it.
		parent.fragment.messages.remove(parent.fragment.messages.get(position - 1));
		parent.fragment.adapter.notifyDataSetChanged();
	}
}
