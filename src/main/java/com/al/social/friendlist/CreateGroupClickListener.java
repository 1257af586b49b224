/*
 * Opens GroupCreateActivity when the create-group entry of AddGroupFragment is tapped, starting it
 * through that fragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.app.social.GroupCreateActivity;

class CreateGroupClickListener implements View.OnClickListener {
    final AddGroupFragment fragment;

    CreateGroupClickListener(AddGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GroupCreateActivity.class);
        fragment.startActivity(intent);
    }
    
}
