/*
 * Handler on the view activity that dismisses photoAlbumHelper for any message it receives. The
 * photo-source listeners send message 0 to close the menu.
 */
package com.al.membercenter.activity;

import android.os.Handler;
import android.os.Message;

class DismissDialogHandler extends Handler {
	final CompanyCertificatesViewActivity activity;

	DismissDialogHandler(CompanyCertificatesViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		this.activity.photoAlbumHelper.dismiss();
	}
}
