/*
 * Handles the cancel button of the avatar dialog by doing nothing, so pressing it only closes the
 * dialog.
 */
package com.app.social;

import android.content.DialogInterface;

class AvatarCancelListener implements DialogInterface.OnClickListener {

    final AvatarClickListener owner;

    AvatarCancelListener(AvatarClickListener c) {
        owner = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
