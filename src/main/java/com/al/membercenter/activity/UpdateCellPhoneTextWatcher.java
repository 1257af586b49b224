package com.al.membercenter.activity;

import android.text.Editable;
import android.text.TextWatcher;

//设置手机号更新页面
class UpdateCellPhoneTextWatcher implements TextWatcher {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneTextWatcher(UpdateCellPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * While no countdown runs, a code can be sent to any number typed.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (activity.sendCount == 0) {
			activity.resendButton.setEnabled(s.toString().trim().length() > 0);
		}
	}
}
