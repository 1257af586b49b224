/*
 * Long-press handler set on the friend list. It takes no action.
 */
package com.al.social.friendlist;

import android.view.View;
import android.widget.AdapterView;

class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FriendListFragment fragment;

	FriendItemLongClickListener(FriendListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returning false leaves the long press unconsumed, so normal click handling still
		// applies.
		return false;
	}

}
