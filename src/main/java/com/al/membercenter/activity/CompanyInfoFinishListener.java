/*
 * Closes the company info screen on click, returns the activity's resultCode to the caller, and
 * plays the push-right animations.
 */
package com.al.membercenter.activity;

import android.view.View;

import com.app.R;

//企业资料设置（公开资料，公司信息）
class CompanyInfoFinishListener implements View.OnClickListener {

	final CompanyInfoActivity activity;

	CompanyInfoFinishListener(CompanyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(activity.resultCode);
		activity.finish();
		// Called right after finish so that these animations replace the default exit transition.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
