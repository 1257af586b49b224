package com.al.social.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * When run, shows the soft keyboard for the search popup's input field. Flag 0 asks for no special
 * show behaviour.
 */
class SoftInputShowRunnable implements Runnable {
    final ChatInputHolder chatInputHolder;

    SoftInputShowRunnable(ChatInputHolder chatInputHolder) {
       this.chatInputHolder = chatInputHolder;
    }

    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) chatInputHolder.panel.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(chatInputHolder.panel.searchEditText, 0);
    }
}
