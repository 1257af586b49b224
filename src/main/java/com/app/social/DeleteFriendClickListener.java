/*
 * Delete button on the friend info screen: shows a confirmation dialog whose cancel button does
 * nothing and whose confirm button sends the delete request through ConfirmDeleteListener.
 */
package com.app.social;

import android.app.AlertDialog;
import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class DeleteFriendClickListener implements View.OnClickListener {
	final FriendInfoActivity activity;

	DeleteFriendClickListener(FriendInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		AlertDialog.Builder builder = new DialogBuilder(activity);
		builder.setTitle("删除商友");
		builder.setMessage("确定要删除此商友？");
		builder.setNegativeButton("取消", new CancelDeleteListener(this));
		builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
		builder.show();
	}
}
