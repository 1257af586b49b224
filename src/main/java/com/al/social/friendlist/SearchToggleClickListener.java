package com.al.social.friendlist;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
	final FriendListFragment fragment;

    SearchToggleClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View arg0) {
		// Listener gets the old state: false when opening, true when closing. It must be set
		// before the first click.
		fragment.listener.onStateChanged(fragment.searchShown);
		if (!fragment.searchShown) {
			fragment.searchPopup.show(arg0);
			fragment.searchShown = true;
		} else {
			fragment.searchShown = false;
		}
	}

}
