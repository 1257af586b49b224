/*
 * Routes clicks by view id. resend asks the activity to send a new confirmation code, and confirm
 * runs verification and the phone update; any other id is ignored.
 */
package com.al.membercenter.activity;

import android.view.View;

import com.app.R;

//设置手机号更新页面
class UpdateCellPhoneClickListener implements View.OnClickListener {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneClickListener(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resend:
			activity.sendConfirmCode();
			break;
		case R.id.confirm:
			activity.verifyAndUpdatePhone();
			break;
		}
	}
}
