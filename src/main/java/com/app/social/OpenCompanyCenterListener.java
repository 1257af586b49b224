/*
 * Opens the company center screen for the stranger being viewed, forwarding the userId string
 * extra from this screen's own intent as rootId.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;

class OpenCompanyCenterListener implements View.OnClickListener {
    final StrangerInfoActivity activity;

    OpenCompanyCenterListener(StrangerInfoActivity _activity) {
        activity = _activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, CompanyCenterActivity.class);
        intent.putExtra("rootId", activity.getIntent().getStringExtra("userId"));
        activity.startActivity(intent);
    }
}
