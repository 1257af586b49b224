/*
 * Flips the news switch on the settings screen. It toggles the activity's acceptNewsState between
 * 1 and 0 and writes the new value to the accept_news row of userset and to the session's user
 * settings. It then animates the switch layout to match.
 */
package com.al.userset;

import android.view.View;
import android.widget.RelativeLayout;

import com.app.GoobleService;

class NewsToggleListener implements View.OnClickListener {
	final AllSetActivity activity;
	private final RelativeLayout layout;

	NewsToggleListener(AllSetActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public void onClick(View v) {
		// Only a state of exactly 1 turns off. Any other value becomes 1.
		if (this.activity.acceptNewsState == 1) {
			this.activity.acceptNewsState = 0;
			GoobleService.session.getDbHelper().execSql("update userset set state=? where id=?", new String[] { "0", "accept_news" });
		} else {
			this.activity.acceptNewsState = 1;
			GoobleService.session.getDbHelper().execSql("update userset set state=? where id=?", new String[] { "1", "accept_news" });
		}
		GoobleService.session.putUserSetting("accept_news", this.activity.acceptNewsState);
		this.activity.updateSwitch(this.layout, this.activity.acceptNewsState);
	}
}
