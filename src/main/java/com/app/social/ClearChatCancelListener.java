/*
 * Handles the cancel button of the clear-chat prompt by doing nothing, so pressing it only closes
 * the dialog.
 */
package com.app.social;

import android.content.DialogInterface;

class ClearChatCancelListener implements DialogInterface.OnClickListener {
    final ClearChatClickListener owner;

    ClearChatCancelListener(ClearChatClickListener _owner) {
        owner = _owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
