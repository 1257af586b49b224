/*
 * Toggles the search popup of a MessageListFragment, tracking the open state in the fragment's
 * searchExpanded flag.
 */
package com.al.social.friendlist;

import android.view.View;

import com.al.social.widget.SearchPopup;

class SearchHeadClickListener implements View.OnClickListener {
    final MessageListFragment fragment;
    private final SearchPopup popup;
    private final View headView;

    SearchHeadClickListener(MessageListFragment fragment, SearchPopup popup, View headView) {
        this.fragment = fragment;
        this.popup = popup;
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        // The listener is told the state before the toggle, so it receives false when the popup is
        // about to open.
        fragment.listener.onStateChanged(fragment.searchExpanded);
        if (!fragment.searchExpanded) {
            this.popup.show(this.headView);
            fragment.searchExpanded = true;
            return;
        }
        // When already expanded, only the flag is cleared; the popup is not touched here.
        fragment.searchExpanded = false;
    }
}
