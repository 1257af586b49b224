/*
 * Closes the phone book screen on click and plays a right-sliding transition.
 * overridePendingTransition comes right after finish so that it applies to this close.
 */
package com.app.social;

import android.view.View;

import com.app.R;

class CloseActivityClickListener implements View.OnClickListener {
    final PhoneBookActivity activity;

    CloseActivityClickListener(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
