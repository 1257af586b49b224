/*
 * Handles the photo menu choices. Each choice first sends an empty message 0 to the activity's
 * handler. The camera choice then calls capturePhoto with code 1, and the album choice opens the
 * image picker with request code 2.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoMenuListener;

//公司logo上传界面
class CompanyLogoViewChooseItemListener implements PhotoMenuListener {
	final CompanyLogoViewChooseClickListener parent;

	CompanyLogoViewChooseItemListener(
			CompanyLogoViewChooseClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onMenuItemClick(View view) {
		switch (view.getId()) {
		case R.id.camera:
			parent.activity.handler.sendEmptyMessage(0);
			// A non-null return is an error text, which is shown to the user; null means the
			// capture started.
			String error = parent.activity.capturePhoto(1);
			if (error != null) {
				parent.activity.showError(error);
			}
			break;
		case R.id.phonephotoalbum:
			parent.activity.handler.sendEmptyMessage(0);
			// The picker Intent is kept on the activity as resultIntent before the picker is
			// launched.
			parent.activity.resultIntent = new Intent("android.intent.action.PICK",MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			parent.activity.startActivityForResult(parent.activity.resultIntent, 2);
			break;
		case R.id.cancel:
			parent.activity.handler.sendEmptyMessage(0);
			break;
		}
	}
}
