/*
 * Submits the password change when the confirm view is clicked. Clicks on any other view id do
 * nothing.
 */
package com.al.membercenter.activity;

import android.view.View;

import com.app.R;

//设置新密码页面
class UpdatePasswordClickListener implements View.OnClickListener {

	final UpdatePasswordActivity activity;

	UpdatePasswordClickListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			activity.submitPasswordChange();
			break;

		default:
			break;
		}
	}
}
