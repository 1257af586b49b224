/*
 * Handles the photo-source menu opened from the certificate list. Each of the three handled
 * buttons first sends message 0 to the activity's handler. Cancel then stops, the album button
 * starts an image pick, and the camera button calls capturePhoto with the tapped certificate
 * number.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoMenuListener;

class PhotoChooseListener implements PhotoMenuListener {
	final CertificateItemClickListener clickListener;

	PhotoChooseListener(CertificateItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onMenuItemClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			this.clickListener.activity.handler.sendEmptyMessage(0);
			break;
		case R.id.phonephotoalbum:
			this.clickListener.activity.handler.sendEmptyMessage(0);
			this.clickListener.activity.uploadIntent = new Intent(
					"android.intent.action.PICK",
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The request code is certifyCount plus 3, so certificates 1, 2 and 3 map to codes 4,
			// 5 and 6, which stay distinct from the view request code 8.
			this.clickListener.activity.startActivityForResult(
					this.clickListener.activity.uploadIntent,
					this.clickListener.activity.certifyCount + 3);
			break;
		case R.id.camera:
			this.clickListener.activity.handler.sendEmptyMessage(0);
			// The certificate number chosen on the tapped tile is passed on, so the capture is
			// tied to that certificate.
			String error = this.clickListener.activity
					.capturePhoto(this.clickListener.activity.certifyCount);
			// capturePhoto returns null on success. A non-null result is the text to show.
			if (error != null) {
				this.clickListener.activity.showMessage(error);
			}
			break;
		}

	}
}
