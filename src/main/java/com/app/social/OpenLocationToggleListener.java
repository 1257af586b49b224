/*
 * Toggles location sharing between 1 and 0, storing the value in the open_location row of userset
 * and in the session settings, then redraws the switch. Turning it off also queues a request to
 * removeUserLocation with no parameters; turning it on only changes local state.
 */
package com.app.social;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class OpenLocationToggleListener implements View.OnClickListener {
    final SetActivity activity;
    private final RelativeLayout layout;

    OpenLocationToggleListener(SetActivity _activity, RelativeLayout _layout) {
        activity = _activity;
        layout = _layout;
    }

    public void onClick(View view) {
        // Only exactly 1 counts as on, so any other value takes the else branch and becomes 1.
        if (activity.locationOn == 1) {
            activity.locationOn = 0;
            GoobleService.session.getDatabase().execSql("update userset set state=? where id=?", new String[]{"0", "open_location"});
            ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_im/removeUserLocation.htmls",
                    2, null, "add_user_location", 1));
        } else {
            activity.locationOn = 1;
            GoobleService.session.getDatabase().execSql("update userset set state=? where id=?", new String[]{"1", "open_location"});
        }
        GoobleService.session.putUserSetting("open_location", activity.locationOn);
        activity.bindSwitch(layout, activity.locationOn);
    }
}
