/*
 * Flips the night-mode switch on the settings screen. It toggles the activity's nightModeState
 * between 1 and 0 and writes the new value to the night_mode row of userset and to the session's
 * user settings. It then animates the switch layout to match.
 */
package com.al.userset;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.GoobleService;

class NightModeToggleListener implements View.OnClickListener {
	final AllSetActivity activity;
	private final RelativeLayout layout;

	NightModeToggleListener(AllSetActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public void onClick(View v) {
		// Only a state of exactly 1 turns off. Any other value becomes 1.
		if (this.activity.nightModeState == 1) {
			this.activity.nightModeState = 0;
			GoobleService.session.getDbHelper().execSql("update userset set state=? where id=?", new String[] { "0", "night_mode" });
		} else {
			this.activity.nightModeState = 1;
			GoobleService.session.getDbHelper().execSql("update userset set state=? where id=?", new String[] { "1", "night_mode" });
		}
		GoobleService.session.putUserSetting("night_mode", this.activity.nightModeState);
		this.activity.updateSwitch(this.layout, this.activity.nightModeState);
	}
}
