/*
 * Opens MyInfoActivity on click, using the fragment's host activity for the intent and the
 * fragment to start it.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.MyInfoActivity;

class MyInfoClickListener implements View.OnClickListener {
    final SocialMainFragment fragment;

    MyInfoClickListener(SocialMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyInfoActivity.class);
        fragment.startActivity(intent);
    }
}
