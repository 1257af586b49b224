/*
 * Hides the phone book title and shows the search input on click; ContactSearchWatcher reads its
 * text from this same input.
 */
package com.app.social;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
    final PhoneBookActivity activity;

    ShowSearchClickListener(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setVisibility(View.GONE);
        activity.searchInput.setVisibility(View.VISIBLE);
    }
}
