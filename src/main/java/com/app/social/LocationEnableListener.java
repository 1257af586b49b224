/*
 * When the user agrees to turn on location, this starts locating and records the open_location
 * setting as on, both in the session and in the userset table.
 */
package com.app.social;

import android.content.DialogInterface;

import com.app.GoobleService;

class LocationEnableListener implements DialogInterface.OnClickListener {


    final NearbyFriendsActivity activity;

    LocationEnableListener(NearbyFriendsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.startLocation();
        GoobleService.session.putUserSetting("open_location", 1);
        GoobleService.session.getDatabase().execSql("update userset set state=? where id=?",
                new Object[]{"1", "open_location"});
    }
}
