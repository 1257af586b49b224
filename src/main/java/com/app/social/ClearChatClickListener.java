/*
 * On click, asks the user to confirm clearing the chat history. The negative button, labelled
 * confirm, runs the deletion, and the positive button, labelled cancel, does nothing.
 */
package com.app.social;

import android.app.AlertDialog;
import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class ClearChatClickListener implements View.OnClickListener {
    final SetActivity activity;

    ClearChatClickListener(SetActivity _activity) {
        activity = _activity;
    }

    public void onClick(View v) {
        AlertDialog.Builder ab = new DialogBuilder(activity);
        ab.setTitle("清除聊天记录");
        ab.setMessage("确定要清除聊天记录？");
        ab.setNegativeButton("确定", new ClearChatConfirmListener(this));
        ab.setPositiveButton("取消", new ClearChatCancelListener(this));
        //show出来
        ab.show();
    }
}
