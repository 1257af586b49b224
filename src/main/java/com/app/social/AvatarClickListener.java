/*
 * Tapping the avatar opens a two-button dialog: cancel does nothing, and the positive button goes
 * on to choosing a new head image.
 */
package com.app.social;

import android.view.View;

import com.al.index.Dialog.DialogBuilder;

class AvatarClickListener implements View.OnClickListener {


    final MyInfoActivity activity;

    AvatarClickListener(MyInfoActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        DialogBuilder builder = new DialogBuilder(
                activity);
        builder.setNegativeButton("取消", new AvatarCancelListener(this));
        builder.setPositiveButton("更换头像", new AvatarChangeListener(this));
        // Each tap builds a new dialog with new button listeners.
        builder.show();
    }
}
