/*
 * From the long-press popup, deletes a chat message. It removes the database row, then the list
 * entry at the captured position, refreshes the adapter and closes the popup.
 */
package com.app.social;

import android.view.View;
import android.widget.PopupWindow;

import com.app.GoobleService;
import com.al.social.entity.OneToOneMessage;

class DeleteMessageClickListener implements View.OnClickListener {
    final ChatItemLongClickListener owner;

    private final OneToOneMessage message;
    private final int position;
    private final PopupWindow popupWindow;

    DeleteMessageClickListener(ChatItemLongClickListener owner, OneToOneMessage message, int position, PopupWindow popupWindow) {
        this.owner = owner;
        this.message = message;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The row is found by its json column equal to the message's font info, the raw JSON text
        // kept when the message was appended.
        GoobleService.session.getDatabase().execute("delete from chatmesg where json=?", new Object[] { message.getFontInfo() });
        // Removal uses the position captured at long-press time, so the list must not have shifted
        // since the popup opened.
        owner.activity.messages.remove(position);
        owner.activity.chatAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
