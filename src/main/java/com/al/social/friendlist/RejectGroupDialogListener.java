/*
 * Cancel action of the group-join dialog. It deletes the current user's chatmesg rows whose other
 * party is the message's group id and, unlike AgreeGroupDialogListener, sends nothing.
 */
package com.al.social.friendlist;

import android.content.DialogInterface;

import com.app.GoobleService;
import com.al.social.entity.ListMessage;

class RejectGroupDialogListener implements DialogInterface.OnClickListener{
	final MessageItemClickListener listener;
	private final ListMessage message;

	RejectGroupDialogListener(MessageItemClickListener listener, ListMessage message) {
        this.listener = listener;
        this.message = message;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GoobleService.session.getDbHelper().execSQL("delete from chatmesg where account=? and other=?", new String[]{GoobleService.session.getUser().getAccount(),message.getGroupId() + ""});
	}

}
