/*
 * Switches the chat input panel between the more-options panel and keyboard typing, mirroring the
 * face toggle on the same shared flags. While moreSelected is true, a tap sets panelState 2, hides
 * the keyboard, shows a keyboard icon on the more button and resets the face button. Setting
 * faceSelected true lets the face button open its panel next.
 */
package com.al.social.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.R;

class MoreToggleClickListener implements View.OnClickListener {
    final ChatInputPanel chatInputPanel;

    MoreToggleClickListener(ChatInputPanel chatInputPanel) {
        this.chatInputPanel = chatInputPanel;
    }

    /**
     * 控制更多选项开关
     */
    public void onClick(View v) {
        if (chatInputPanel.moreSelected) {
            chatInputPanel.panelState = 2;
            chatInputPanel.moreButton.setImageResource(R.drawable.social_keyboard);
            chatInputPanel.faceButton.setImageResource(R.drawable.social_chat_face);
            InputMethodManager inputManager =
                    (InputMethodManager) chatInputPanel.messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(chatInputPanel.messageEditText.getWindowToken(), 0);

            chatInputPanel.moreSelected = false;
            chatInputPanel.faceSelected = true;
            if (!chatInputPanel.panelOpen) {
                chatInputPanel.setPanelOpen(false);
            }
        } else {
            // Closing returns to state 0 and shows the keyboard; moreSelected goes back to true so
            // the next tap reopens options.
            chatInputPanel.panelState = 0;
            chatInputPanel.setPanelOpen(false);
            chatInputPanel.moreButton.setImageResource(R.drawable.social_more_nor);
            chatInputPanel.moreSelected = true;
            InputMethodManager inputManager =
                    (InputMethodManager) chatInputPanel.messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(chatInputPanel.messageEditText, 0);
        }
    }
}
