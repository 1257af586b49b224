package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

class CompanyCertificatesDismissHandler extends Handler {
	final CompanyCertificatesActivity activity;

	CompanyCertificatesDismissHandler(CompanyCertificatesActivity paramCompanyCertificatesActivity) {
		activity = paramCompanyCertificatesActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// Any message dismisses photoAlbumHelper, and its what, arg and obj are never read.
		super.handleMessage(paramMessage);
		activity.photoAlbumHelper.dismiss();
	}
}
