/*
 * Returns the chat input panel to state 0, the mode the toggles use for keyboard typing, and
 * updates its open state.
 */
package com.al.social.widget;

import android.view.View;

class ResetModeClickListener implements View.OnClickListener {
    final ChatInputPanel chatInputPanel;

    ResetModeClickListener(ChatInputPanel chatInputPanel) {
        this.chatInputPanel = chatInputPanel;
    }

    public void onClick(View v) {
        chatInputPanel.panelState = 0;
        chatInputPanel.setPanelOpen(false);

    }
}
