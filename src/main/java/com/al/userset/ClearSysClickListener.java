/*
 * Opens a confirmation dialog for clearing system messages, built with DialogBuilder on the
 * settings activity.
 */
package com.al.userset;

import android.app.AlertDialog;
import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class ClearSysClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	ClearSysClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AlertDialog.Builder builder = new DialogBuilder(this.activity);
		builder.setTitle("清除系统消息");
		builder.setMessage("确定要清除系统消息？");
		// As in the chat dialog, the confirm label is on the negative button, so the delete
		// listener goes in the negative slot.
		builder.setNegativeButton("确定", new ClearSysConfirmListener(this));
		builder.setPositiveButton("取消", new ClearSysCancelListener(this));
		builder.show();
	}
}
