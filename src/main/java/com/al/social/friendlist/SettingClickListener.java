/*
 * Opens SetActivity on click, using the fragment's host activity for the intent and the fragment
 * to start it.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.SetActivity;

class SettingClickListener implements View.OnClickListener {
    final SocialMainFragment fragment;

    SettingClickListener(SocialMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SetActivity.class);
        fragment.startActivity(intent);
    }
}
