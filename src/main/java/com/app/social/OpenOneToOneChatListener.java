/*
 * Starts a one-to-one chat with the stranger being shown, forwarding the account and nick name
 * from this screen's intent.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

class OpenOneToOneChatListener implements View.OnClickListener {
    final StrangerInfoActivity activity;

    OpenOneToOneChatListener(StrangerInfoActivity _activity) {
        activity = _activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, OneToOneChatActivity.class);
        // The userId arrives as a string and is passed on as an int, so a missing or non-numeric
        // value throws NumberFormatException here.
        intent.putExtra("userId", Integer.parseInt(activity.getIntent().getStringExtra("userId")));
        intent.putExtra("account", activity.getIntent().getStringExtra("account"));
        intent.putExtra("nickName", activity.getIntent().getStringExtra("nickName"));
        activity.startActivity(intent);
    }
}
