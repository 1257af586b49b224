/*
 * Flips the settings screen's news flag between 1 and 0 on each click. It writes the new state to
 * the accept_news row of the userset table and to the session's user settings, then redraws the
 * switch from the same value.
 */
package com.app.social;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.GoobleService;

class AcceptNewsToggleListener implements View.OnClickListener {
    final SetActivity activity;
    private final RelativeLayout layout;

    AcceptNewsToggleListener(SetActivity _activity, RelativeLayout _layout) {
        activity = _activity;
        layout = _layout;
    }

    public void onClick(View view) {
        // Only exactly 1 counts as on, so any other stored value is treated as off and becomes 1.
        if (activity.newsOn == 1) {
            activity.newsOn = 0;
            GoobleService.session.getDatabase().execSql("update userset set state=? where id=?", new String[]{"0", "accept_news"});
        } else {
            activity.newsOn = 1;
            GoobleService.session.getDatabase().execSql("update userset set state=? where id=?", new String[]{"1", "accept_news"});
        }
        GoobleService.session.putUserSetting("accept_news", activity.newsOn);
        activity.bindSwitch(layout, activity.newsOn);
    }
}
