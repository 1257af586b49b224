/*
 * Shows the current logo from the activity's response JSON and then enables the update row.
 */
package com.al.membercenter.activity;

import android.widget.ImageView;

import com.al.common.util.image.ImageLoadTask;

import org.json.JSONException;

//公司logo上传界面
class CompanyLogoViewLoadRunnable implements Runnable {

	final CompanyLogoViewActivity activity;

	CompanyLogoViewLoadRunnable(CompanyLogoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String logoUrl = activity.response.getString("logo");
			activity.logoImage.setTag(logoUrl);
			new ImageLoadTask(activity, true).execute(new ImageView[] { activity.logoImage });
			// Reached only after the logo key is read. If that key is missing, the row gets no
			// listener and a parse error is shown instead.
			activity.updateLayout.setOnClickListener(activity.imageClickListener);
		} catch (JSONException e) {
			activity.showError("信息解析错误！");
			e.printStackTrace();
		}
	}
}
