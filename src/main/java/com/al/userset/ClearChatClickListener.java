/*
 * Opens a confirmation dialog for clearing chat history, built with DialogBuilder on the settings
 * activity.
 */
package com.al.userset;

import android.app.AlertDialog;
import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class ClearChatClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	ClearChatClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AlertDialog.Builder builder = new DialogBuilder(this.activity);
		builder.setTitle("清除聊天记录");
		builder.setMessage("确定要清除聊天记录？");
		// The confirm label is on the negative button and the cancel label on the positive one. So
		// the delete listener goes in the negative slot.
		builder.setNegativeButton("确定", new ClearChatConfirmListener(this));
		builder.setPositiveButton("取消", new ClearChatCancelListener(this));
		builder.show();
	}
}
