/*
 * When the search popup closes, replays a click on the anchor view and clears the search field, so
 * a reopened search starts empty.
 */
package com.al.social.widget;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SearchPopup searchPopup;
    private final View anchorView;

    PopupDismissListener(SearchPopup searchPopup, View anchorView) {
        this.searchPopup = searchPopup;
        this.anchorView = anchorView;
    }

    public void onDismiss() {
        this.anchorView.performClick();
        searchPopup.searchEditText.setText("");
    }
}
