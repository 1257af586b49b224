/*
 * Uploads the activity's imageBytes as the new company logo in the background. The uploader's
 * status code is stored in the activity's state and returned. onPostExecute then either finishes
 * the activity with result 1 on success or shows a message for a failure code.
 */
package com.al.membercenter.activity;

import android.content.Context;

import com.al.common.entity.AppConfig;
import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http2.ImageUploader;

import java.util.HashMap;

//公司Logo上传界面
class CompanyLogoUploadTask extends BaseAsyncTask {
	final CompanyLogoUploadActivity activity;

	public CompanyLogoUploadTask(CompanyLogoUploadActivity activity, Context context) {
		super(context, activity);
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// The upload sends no extra form fields, only the image bytes.
		HashMap fields = new HashMap();
		try {
			ImageUploader uploader = new ImageUploader(null);
			activity.state = uploader
					.uploadBytes(AppConfig.baseUrl + "android_user/updateCompanySynLogo.htmls", activity.imageBytes, fields);
		} catch (Exception e) {
			e.printStackTrace();
			// 7 is this code's own marker for an exception; onPostExecute shows its message.
			activity.state = 7;
		}
		return activity.state;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		// Each status is tested by its own if, not else-if. A code that matches none of the
		// values, such as 2, shows nothing and leaves the activity open.
		if (activity.state == 1) {
			activity.setResult(1);
			activity.finish();
		}
		if (activity.state == 0) {
			activity.showError("服务器出错！");
		}
		if (activity.state == -1) {
			activity.showError("上传失败！请重试！");
		}
		if (activity.state == -2) {
			activity.showError("请求错误！");
		}
		if (activity.state == -3) {
			activity.showError("文件读取错误！");
		}
		if (activity.state == -3) {
			activity.showError("服务器返回信息有误");
		}
		if (activity.state == 7) {
			activity.showError("公司logo上传失败！请重试！");
		}
	}
}
