/*
 * Dialog button handler that closes the nearby-friends screen when the button is pressed.
 */
package com.app.social;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {


    final NearbyFriendsActivity activity;


    FinishOnClickListener(NearbyFriendsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
