/*
 * Toggles the friend-list search popup from the list's header row.
 */
package com.al.social.friendlist;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
	final FriendListFragment fragment;

    SearchToggleClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		// The listener always gets the value before the flip: false on the tap that shows the
		// popup, true on the tap that only clears the flag.
		fragment.listener.onStateChanged(fragment.searchShown);
		if (!fragment.searchShown) {
			fragment.searchPopup.show(v);
			fragment.searchShown = true;
		} else {
			fragment.searchShown = false;
		}
	}

}
