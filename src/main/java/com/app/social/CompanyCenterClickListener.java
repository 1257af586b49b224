/*
 * Opens the company center screen for the user in the current session, passing that user's root id
 * as a string extra.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.al.index.usercenter.CompanyCenterActivity;

class CompanyCenterClickListener implements View.OnClickListener {
    final MyInfoActivity activity;

    CompanyCenterClickListener(MyInfoActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                CompanyCenterActivity.class);
        // Adding "" turns the root id into a String, so the receiving screen has to read it as a
        // string extra.
        intent.putExtra("rootId", GoobleService.session
                .getUserInfo().getRootId() + "");
        activity.startActivity(intent);
    }
}
