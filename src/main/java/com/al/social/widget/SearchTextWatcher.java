/*
 * Reruns the popup's search on every edit. Empty text is sent through the clear icon's click. Any
 * other text shows the icon and hides the shade, clears both result lists, refills them with the
 * search for the current searchType, and notifies that mode's adapter.
 */
package com.al.social.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class SearchTextWatcher implements TextWatcher {
	final SearchPopup owner;

	private final TextView closeIcon;

	private final View shadeView;

	SearchTextWatcher(SearchPopup owner, TextView clearEdit, View shade) {
		this.owner = owner;
		this.closeIcon = clearEdit;
		this.shadeView = shade;
	}

	public void afterTextChanged(Editable s) {
		if (s.toString().equals("")) {
			// This runs ClearSearchClickListener, which sees the text is already empty and leaves
			// it alone, so no further change event follows.
			closeIcon.performClick();
		} else {
			closeIcon.setVisibility(View.VISIBLE);
			shadeView.setVisibility(View.GONE);
			owner.userResults.clear();
			owner.messageResults.clear();
			if (owner.searchType == 0) {
				owner.searchMessages(s.toString());
				owner.friendAdapter.notifyDataSetChanged();
			} else if (owner.searchType == 1) {
				owner.searchFriends(s.toString());
				owner.groupAdapter.notifyDataSetChanged();
			} else {
				owner.searchGroups(s.toString());
				owner.groupAdapter.notifyDataSetChanged();
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
