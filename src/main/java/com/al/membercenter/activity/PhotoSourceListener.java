/*
 * Handles the photo-source menu on the view activity and works like the list version, but is keyed
 * by certificateType. Every handled button first sends message 0 so DismissDialogHandler closes
 * the menu.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoMenuListener;

class PhotoSourceListener implements PhotoMenuListener {
	final PhotoDialogClickListener clickListener;

	PhotoSourceListener(PhotoDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

	@Override
	public void onMenuItemClick(View v) {
		switch (v.getId()) {
		case R.id.camera:
			this.clickListener.activity.handler
					.sendEmptyMessage(0);
			// Any non-null string returned by capturePhoto is shown as a message, and null shows
			// nothing.
			String error = this.clickListener.activity
					.capturePhoto(this.clickListener.activity.certificateType);
			if (error != null) {
				this.clickListener.activity.showMessage(error);
			}
			break;
		case R.id.cancel:
			this.clickListener.activity.handler
					.sendEmptyMessage(0);
			break;
		case R.id.phonephotoalbum:
			this.clickListener.activity.handler
					.sendEmptyMessage(0);
			this.clickListener.activity.uploadIntent = new Intent(
					"android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code certificateType plus 3 gives 4, 5 or 6 for types 1 to 3.
			this.clickListener.activity.startActivityForResult(
					this.clickListener.activity.uploadIntent,
					this.clickListener.activity.certificateType + 3);
			break;
		}
	}
}
