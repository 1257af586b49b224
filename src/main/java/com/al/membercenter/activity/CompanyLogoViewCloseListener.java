/*
 * Finishes the logo view screen on click. This listener sets no result itself.
 */
package com.al.membercenter.activity;

import android.view.View;

//公司logo上传界面
class CompanyLogoViewCloseListener implements View.OnClickListener {

	final CompanyLogoViewActivity activity;

	CompanyLogoViewCloseListener(CompanyLogoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
