/*
 * Dismisses the certificates activity's photoAlbumHelper on every message it handles. The
 * message's what code and contents are never read.
 */
package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

class CompanyCertificatesDismissHandler extends Handler {
	final CompanyCertificatesActivity activity;

	CompanyCertificatesDismissHandler(CompanyCertificatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.photoAlbumHelper.dismiss();
	}
}
