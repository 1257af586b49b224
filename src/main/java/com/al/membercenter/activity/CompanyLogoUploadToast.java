package com.al.membercenter.activity;

import android.widget.Toast;

//公司Logo上传界面
class CompanyLogoUploadToast implements Runnable {

	final CompanyLogoUploadActivity activity;

	CompanyLogoUploadToast(CompanyLogoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// errorMessage is read when this runs, so the latest message shows.
		Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
	}
}
