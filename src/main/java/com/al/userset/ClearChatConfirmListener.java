/*
 * Confirm handler for the clear-chat dialog. It deletes every row of chatmesg, with no account
 * filter, and shows a success toast through the owning settings activity.
 */
package com.al.userset;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.GoobleService;

class ClearChatConfirmListener implements DialogInterface.OnClickListener {
	final ClearChatClickListener owner;

	ClearChatConfirmListener(ClearChatClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		GoobleService.session.getDbHelper().execSql("delete from chatmesg", new String[0]);
		Toast.makeText(this.owner.activity.getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
	}
}
