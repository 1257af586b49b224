/*
 * On click, asks the user to confirm clearing system messages. The negative button, labelled
 * confirm, runs the deletion, and the positive button, labelled cancel, does nothing.
 */
package com.app.social;

import android.app.AlertDialog;
import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class ClearSysMesgClickListener implements View.OnClickListener {
    final SetActivity activity;

    ClearSysMesgClickListener(SetActivity _activity) {
        activity = _activity;
    }

    public void onClick(View v) {
        AlertDialog.Builder ab = new DialogBuilder(activity);
        ab.setTitle("清除系统消息");
        ab.setMessage("确定要清除系统消息？");
        ab.setNegativeButton("确定", new ClearSysMesgConfirmListener(this));
        ab.setPositiveButton("取消", new ClearSysMesgCancelListener(this));
        //show出来
        ab.show();
    }
}
