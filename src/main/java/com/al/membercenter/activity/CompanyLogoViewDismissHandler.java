package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

//公司logo上传界面
class CompanyLogoViewDismissHandler extends Handler {

	final CompanyLogoViewActivity activity;

	CompanyLogoViewDismissHandler(CompanyLogoViewActivity paramCompanyLogoViewActivity) {
		activity = paramCompanyLogoViewActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);

		// Any message dismisses the dialog. photoMenuDialog must already be set by the choose
		// listener.
		activity.photoMenuDialog.dismiss();
	}
}
