/*
 * Opens SystemMesgListActivity on click, using the fragment's host activity for the intent and the
 * fragment to start it.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.SystemMesgListActivity;

class SystemMesgClickListener implements View.OnClickListener {
    final SocialMainFragment fragment;

    SystemMesgClickListener(SocialMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SystemMesgListActivity.class);
        fragment.startActivity(intent);
    }
}
