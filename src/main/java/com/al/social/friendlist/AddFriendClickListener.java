/*
 * Opens AddFriendActivity on click, building the intent from the fragment's host activity and
 * starting it through the fragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.AddFriendActivity;

class AddFriendClickListener implements View.OnClickListener {
    final SocialMainFragment fragment;

    AddFriendClickListener(SocialMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AddFriendActivity.class);
        fragment.startActivity(intent);
    }
}
