/*
 * Click handler on the view activity that builds and shows the photo-source menu dialog. The
 * dialog is stored in photoAlbumHelper so DismissDialogHandler can close it later. Menu choices go
 * to PhotoSourceListener, which is given this listener to reach the activity.
 */
package com.al.membercenter.activity;

import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoMenuDialog;

class PhotoDialogClickListener implements View.OnClickListener {
	final CompanyCertificatesViewActivity activity;

	PhotoDialogClickListener(CompanyCertificatesViewActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		this.activity.photoAlbumHelper = new PhotoMenuDialog(this.activity,
				R.style.MyDialog, new PhotoSourceListener(this));
		this.activity.photoAlbumHelper
				.setContentView(R.layout.company_photo_choose_from_dialog);
		WindowManager windowManager = this.activity.getWindowManager();
		Window window = this.activity.photoAlbumHelper.getWindow();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is the full display width, and the y offset is 35% of the display height, e.g.
		// 800 px gives 280 and 1000 px gives 350.
		attributes.width = (int) (display.getWidth() * 1.0);
		attributes.y = (int) (display.getHeight() * 0.35);

		window.setAttributes(attributes);
		window.setWindowAnimations(R.style.dialogpushupinandpushdownout);
		this.activity.photoAlbumHelper.setCanceledOnTouchOutside(true);
		this.activity.photoAlbumHelper.show();
	}
}
