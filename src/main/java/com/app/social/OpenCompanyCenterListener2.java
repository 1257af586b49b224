/*
 * Opens the company center for the friend on the info screen, passing the "userId" extra under the
 * key "rootId".
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;

class OpenCompanyCenterListener2 implements View.OnClickListener {
	final FriendInfoActivity activity;

	OpenCompanyCenterListener2(FriendInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, CompanyCenterActivity.class);
		intent.putExtra("rootId", activity.getIntent().getStringExtra("userId"));
		activity.startActivity(intent);
	}
}
