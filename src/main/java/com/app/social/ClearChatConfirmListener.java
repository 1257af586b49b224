/*
 * Deletes every row of the chatmesg table, with no bound arguments. It then shows a short success
 * toast using the application context of the settings activity that opened the dialog.
 */
package com.app.social;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.GoobleService;

class ClearChatConfirmListener implements DialogInterface.OnClickListener {
    final ClearChatClickListener owner;

    ClearChatConfirmListener(ClearChatClickListener _owner) {
        owner = _owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        GoobleService.session.getDatabase().execSql("delete from chatmesg", new String[0]);
        Toast.makeText(owner.activity.getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
    }
}
