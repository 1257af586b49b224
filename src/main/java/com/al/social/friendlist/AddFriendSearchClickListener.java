/*
 * Toggles the add-friend search popup and tells the fragment's StateListener about the state
 * before each toggle.
 */
package com.al.social.friendlist;

import android.view.View;

import com.al.social.widget.SearchWidget;

class AddFriendSearchClickListener implements View.OnClickListener {
	final AddFriendFragment fragment;
	private final SearchWidget searchPopup;

	AddFriendSearchClickListener(AddFriendFragment fragment,
			SearchWidget searchPopup) {
		this.fragment = fragment;
        this.searchPopup = searchPopup;
    }

	@Override
	public void onClick(View v) {
		// The first tap reports false, shows the popup and sets the flag. The next tap reports
		// true and only clears the flag.
		fragment.listener.onStateChanged(fragment.searchShown);
		if (!fragment.searchShown) {
			searchPopup.show(v);
			fragment.searchShown = true;
		} else {
			fragment.searchShown = false;
		}
	}
}
