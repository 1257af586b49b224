package com.al.userset;

import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.app.MainActivity;
import com.al.im.newim.IMEngine;
import com.al.social.entity.UserInfo;

class LogoutClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	LogoutClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Clears city name, user info and city code, which other screens check for login, and the
		// stored login row that the next start would restore, then closes the IM connection.
		GoobleService.session.setCityName((String) null);
		GoobleService.session.setUserInfo((UserInfo) null);
		GoobleService.session.setCityCode(null);
		GoobleService.session.getDbHelper().execSql("update userinfo set ison=0", new String[0]);
		IMEngine.ENGINE.closeTcp();
		Intent intent = new Intent(activity, MainActivity.class);
		this.activity.startActivity(intent);
	}
}
