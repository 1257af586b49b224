/*
 * Handles taps on a certificate tile in the certificate list. The tapped item's id is stored in
 * the activity's certifyCount, and the item's path decides what happens next. A path containing
 * .jpg or .JPG opens the view activity for that certificate with request code 8. Any other path
 * shows the photo-source menu dialog, whose buttons are handled by PhotoChooseListener, which
 * reads certifyCount to build its request code.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoMenuDialog;

import java.util.Map;

class CertificateItemClickListener implements AdapterView.OnItemClickListener {
	final CompanyCertificatesActivity activity;

	CertificateItemClickListener(CompanyCertificatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item id is the certificate number parsed from the map's "id" field, 1 to 3 for the
		// tiles CertificatesLoader builds.
		this.activity.certifyCount = (int) id;
		String path = (String) ((Map) this.activity.certificates.get(position))
				.get("path");
		// An uploaded image is opened in the viewer
		if (path.lastIndexOf(".jpg") != -1 || path.lastIndexOf(".JPG") != -1) {
			this.activity.uploadIntent = new Intent();
			this.activity.uploadIntent.setClass(this.activity,
					CompanyCertificatesViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("who", this.activity.certifyCount);
			this.activity.uploadIntent.putExtras(bundle);
			this.activity.startActivityForResult(this.activity.uploadIntent, 8);
		}

		// Without an image the photo source chooser is shown
		if (path.lastIndexOf(".jpg") == -1 && path.lastIndexOf(".JPG") == -1) {
			// This condition is the exact complement of the one above, so exactly one of the two
			// branches runs per tap.
			this.activity.photoAlbumHelper = new PhotoMenuDialog(
					this.activity, R.style.MyDialog, new PhotoChooseListener(
							this));
			this.activity.photoAlbumHelper
					.setContentView(R.layout.company_photo_choose_from_dialog);
			WindowManager windowManager = this.activity.getWindowManager();
			Window window = this.activity.photoAlbumHelper.getWindow();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams attributes = window.getAttributes();
			// The width is the full display width (factor 1.0), and y shifts the window by 35% of
			// the display height, e.g. a 1920 px tall display gives y = 672.
			attributes.width = (int) ((double) display.getWidth() * 1.0D);
			attributes.y = (int) ((double) display.getHeight() * 0.35D);
			window.setAttributes(attributes);
			window.setWindowAnimations(R.style.dialogpushupinandpushdownout);
			this.activity.photoAlbumHelper.setCanceledOnTouchOutside(true);
			this.activity.photoAlbumHelper.show();
		}

	}
}
