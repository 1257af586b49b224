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
		// errorMessage is read when this runs, so the latest message shows.
		Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
	}
}
