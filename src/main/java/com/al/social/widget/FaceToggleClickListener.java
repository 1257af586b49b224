/*
 * Switches the chat input panel between face-picker mode and keyboard typing, keeping
 * ChatInputPanel's shared flags and button icons in step with the soft keyboard. While
 * faceSelected is true, the next tap opens the face panel; otherwise the tap goes back to typing.
 * Opening faces also sets moreSelected true, so the more button's next tap opens its own panel
 * rather than closing it.
 */
package com.al.social.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.R;

class FaceToggleClickListener implements View.OnClickListener {
    final ChatInputPanel chatInputPanel;

    FaceToggleClickListener(ChatInputPanel chatInputPanel) {
        this.chatInputPanel = chatInputPanel;
    }

    /**
     * 控制表情开关
     */
    public void onClick(View v) {
        if (chatInputPanel.faceSelected) {
            // panelState 1 is the face mode; the face button shows the keyboard icon as the way
            // back, and the keyboard is hidden.
            chatInputPanel.panelState = 1;
            chatInputPanel.faceButton.setImageResource(R.drawable.social_keyboard);
            chatInputPanel.moreButton.setImageResource(R.drawable.social_more_nor);
            InputMethodManager inputManager =
                    (InputMethodManager) chatInputPanel.messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(chatInputPanel.messageEditText.getWindowToken(), 0);

            chatInputPanel.faceSelected = false;
            chatInputPanel.moreSelected = true;
            if (!chatInputPanel.panelOpen) {
                chatInputPanel.setPanelOpen(false);
            }
        } else {
            // State 0 with setPanelOpen(false) returns to typing, and the keyboard is asked to
            // show again.
            chatInputPanel.panelState = 0;
            chatInputPanel.setPanelOpen(false);
            chatInputPanel.faceButton.setImageResource(R.drawable.social_chat_face);
            chatInputPanel.faceSelected = true;
            InputMethodManager inputManager =
                    (InputMethodManager) chatInputPanel.messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(chatInputPanel.messageEditText, 0);
        }
    }
}
