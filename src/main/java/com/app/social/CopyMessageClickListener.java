/*
 * From the long-press popup, copies a message's info text to the clipboard and then dismisses the
 * popup.
 */
package com.app.social;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.al.social.entity.OneToOneMessage;

class CopyMessageClickListener implements View.OnClickListener {
    final ChatItemLongClickListener owner;

    private final OneToOneMessage message;
    private final PopupWindow popupWindow;

    CopyMessageClickListener(ChatItemLongClickListener owner, OneToOneMessage message, PopupWindow popupWindow) {
        this.owner = owner;
        this.message = message;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Only child type 1 is copied; for any other child type the click just closes the popup.
        if (message.getChildType() == 1) {
            ClipboardManager cmb = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(message.getInfo());
        }
        popupWindow.dismiss();
    }
}
