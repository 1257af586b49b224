package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.GroupListActivity;

/**
 * Opens GroupListActivity. The fragment must be attached, since getActivity() supplies the
 * Intent's context.
 */
class GroupListClickListener implements View.OnClickListener {
    final SocialMainFragment fragment;

    GroupListClickListener(SocialMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), GroupListActivity.class);
        fragment.startActivity(intent);
    }
}
