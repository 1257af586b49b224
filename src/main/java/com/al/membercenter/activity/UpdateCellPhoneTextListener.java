/*
 * Puts a received result string into the confirmation code field, then calls the activity's
 * unregisterSmsReceiver.
 */
package com.al.membercenter.activity;

import com.app.common.util.ResultCallback;

//设置手机号更新页面
class UpdateCellPhoneTextListener implements ResultCallback {

	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneTextListener(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		activity.randomStrEdit.setText(result);
		activity.unregisterSmsReceiver();
	}
}
