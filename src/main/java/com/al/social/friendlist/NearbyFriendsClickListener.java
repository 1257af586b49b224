/*
 * Opens NearbyFriendsActivity from the nearby entry on the friend list.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.NearbyFriendsActivity;

class NearbyFriendsClickListener implements View.OnClickListener {
	final FriendListFragment fragment;

    NearbyFriendsClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), NearbyFriendsActivity.class);
		// Started from the host activity rather than the fragment, which works because no result
		// is expected.
		fragment.getActivity().startActivity(intent);
	}

}
