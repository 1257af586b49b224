/*
 * Handles the positive button of the avatar dialog by opening the head-image screen and waiting
 * for its result.
 */
package com.app.social;

import android.content.DialogInterface;
import android.content.Intent;

class AvatarChangeListener implements DialogInterface.OnClickListener {


    final AvatarClickListener owner;

    AvatarChangeListener(AvatarClickListener c) {
        owner = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity,
                UserHeadImgActivity.class);
        // Started for a result with request code 101, and that code comes back with the returned
        // result.
        owner.activity.startActivityForResult(intent, 101);

    }
}
