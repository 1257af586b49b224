/*
 * Opens the photo source menu as a dialog as wide as the display, pushed down by 35% of the
 * display height, with push-up and push-down animations. The dialog is stored on the activity, so
 * the activity's dismiss handler can close it later.
 */
package com.al.membercenter.activity;

import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.R;
import com.al.com_photo_album.dialog.PhotoMenuDialog;

//公司logo上传界面
class CompanyLogoViewChooseClickListener implements View.OnClickListener {
	final CompanyLogoViewActivity activity;

	CompanyLogoViewChooseClickListener(CompanyLogoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every click builds a new dialog and replaces the one the activity held. The item
		// listener receives this listener so it can reach the activity.
		activity.photoMenuDialog = new PhotoMenuDialog(activity, R.style.MyDialog, new CompanyLogoViewChooseItemListener(this));
		activity.photoMenuDialog.setContentView(R.layout.company_photo_choose_from_dialog);
		WindowManager windowManager = activity.getWindowManager();
		Window window = activity.photoMenuDialog.getWindow();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// For example, on a 1080 by 1920 display the width becomes 1080 and the y offset becomes
		// 0.35 × 1920 = 672 pixels.
		attributes.width = (int) (1.0D * display.getWidth());
		attributes.y = (int) (0.35D * display.getHeight());
		window.setAttributes(attributes);
		window.setWindowAnimations(R.style.dialogpushupinandpushdownout);
		activity.photoMenuDialog.setCanceledOnTouchOutside(true);
		activity.photoMenuDialog.show();
	}
}
