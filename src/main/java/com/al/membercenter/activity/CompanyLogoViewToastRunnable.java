package com.al.membercenter.activity;

import android.widget.Toast;

//公司logo上传界面
class CompanyLogoViewToastRunnable implements Runnable {

	final CompanyLogoViewActivity activity;

	CompanyLogoViewToastRunnable(CompanyLogoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// errorMessage is read when this runs, so the latest message shows. The 0 is
		// Toast.LENGTH_SHORT.
		Toast.makeText(activity.getApplicationContext(), activity.errorMessage, 0).show();
	}
}
