/*
 * Flips the night-mode flag between 1 and 0 on each click. It writes the new state to the
 * night_mode row of the userset table and to the session's user settings, then redraws the switch
 * from the same value.
 */
package com.app.social;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.GoobleService;

class NightModeToggleListener implements View.OnClickListener {
    final SetActivity activity;
    private final RelativeLayout layout;

    NightModeToggleListener(SetActivity _activity, RelativeLayout _layout) {
        activity = _activity;
        layout = _layout;
    }

    public void onClick(View view) {
        // Only exactly 1 counts as on, so any other stored value is treated as off and becomes 1.
        if (activity.nightModeOn == 1) {
            activity.nightModeOn = 0;
            GoobleService.session.getDatabase().execSql("update userset set state=? where id=?", new String[]{"0", "night_mode"});
        } else {
            activity.nightModeOn = 1;
            GoobleService.session.getDatabase().execSql("update userset set state=? where id=?", new String[]{"1", "night_mode"});
        }
        GoobleService.session.putUserSetting("night_mode", activity.nightModeOn);
        activity.bindSwitch(layout, activity.nightModeOn);
    }
}
