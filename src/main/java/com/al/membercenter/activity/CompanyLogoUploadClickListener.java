/*
 * Starts a new CompanyLogoUploadTask on every click. The activity serves as both the task's owner
 * and its Context. The single empty-string argument is never read by the task.
 */
package com.al.membercenter.activity;

import android.view.View;

//公司Logo上传界面
class CompanyLogoUploadClickListener implements View.OnClickListener {

	final CompanyLogoUploadActivity activity;

	CompanyLogoUploadClickListener(CompanyLogoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CompanyLogoUploadTask(activity, activity).execute(new String[] { "" });
	}
}
