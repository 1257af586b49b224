/*
 * On every message it handles, dismisses whichever photoMenuDialog the activity currently holds,
 * ignoring the message's contents.
 */
package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

//公司logo上传界面
class CompanyLogoViewDismissHandler extends Handler {

	final CompanyLogoViewActivity activity;

	CompanyLogoViewDismissHandler(CompanyLogoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		activity.photoMenuDialog.dismiss();
	}
}
