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

	CompanyLogoViewChooseClickListener(CompanyLogoViewActivity paramCompanyLogoViewActivity) {
		activity = paramCompanyLogoViewActivity;
	}

	@Override
	public void onClick(View paramView) {
		// A new dialog is built on each click and replaces activity.photoMenuDialog, which the
		// dismiss handler closes.
		activity.photoMenuDialog = new PhotoMenuDialog(activity, R.style.MyDialog, new CompanyLogoViewChooseItemListener(this));
		activity.photoMenuDialog.setContentView(R.layout.company_photo_choose_from_dialog);
		WindowManager localWindowManager = activity.getWindowManager();
		Window localWindow = activity.photoMenuDialog.getWindow();
		Display localDisplay = localWindowManager.getDefaultDisplay();
		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
		// The dialog spans the full display width. y offsets it from its gravity origin by 35% of
		// display height, so a 1920 px tall display gives 672.
		localLayoutParams.width = (int) (1.0D * localDisplay.getWidth());
		localLayoutParams.y = (int) (0.35D * localDisplay.getHeight());
		localWindow.setAttributes(localLayoutParams);
		localWindow.setWindowAnimations(R.style.dialogpushupinandpushdownout);
		activity.photoMenuDialog.setCanceledOnTouchOutside(true);
		activity.photoMenuDialog.show();
	}
}
