/*
 * The back button closes the group member screen and plays the right-push exit animation.
 */
package com.app.social;

import android.view.View;

import com.app.R;

class GroupMemberBackListener implements View.OnClickListener {
    final GroupMemberActivity activity;

    GroupMemberBackListener(GroupMemberActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // This has to come after finish so the transition applies to this exit.
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
