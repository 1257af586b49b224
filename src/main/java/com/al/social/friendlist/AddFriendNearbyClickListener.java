/*
 * Opens NearbyFriendsActivity when the nearby entry of AddFriendFragment is tapped, starting it
 * through that fragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.NearbyFriendsActivity;

class AddFriendNearbyClickListener implements View.OnClickListener {
    final AddFriendFragment fragment;

    AddFriendNearbyClickListener(AddFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NearbyFriendsActivity.class);
        // The fragment must be attached, since getActivity() supplies the Intent's context.
        fragment.startActivity(intent);
    }
}
