/*
 * Background task that uploads the activity's imageBytes to the uploadCertify endpoint with a who
 * field naming the certificate type, then acts on the result code. The code is kept in the
 * activity's auditStatus, which doInBackground writes and onPostExecute reads. Status 1 finishes
 * the activity with result 1, and 0 or negative codes show error messages.
 */
package com.al.membercenter.activity;

import android.content.Context;

import com.al.common.entity.AppConfig;
import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http2.ImageUploader;

import java.util.HashMap;
import java.util.Map;

class UploadCertificateTask extends BaseAsyncTask {
	final CompanyCertificatesUploadActivity activity;

	public UploadCertificateTask(CompanyCertificatesUploadActivity activity, Context context) {
		super(context, activity);
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		HashMap fields = new HashMap();
		// who is the certificate type as a decimal string, e.g. "2" for type 2.
		fields.put("who",
				(new StringBuilder(String.valueOf(this.activity.certificateType)))
						.toString());

		try {
			String url = AppConfig.baseUrl + "android_user/uploadCertify.htmls";
			ImageUploader uploader = new ImageUploader((Map) null);
			// The return value of uploadBytes becomes the status code that onPostExecute checks.
			this.activity.auditStatus = uploader.uploadBytes(url,
					this.activity.imageBytes, fields);
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.showMessage("证书上传失败！请重试！");
			// Any exception maps to status 7, which matches none of the checks in onPostExecute,
			// so only the failure message shown here appears.
			this.activity.auditStatus = 7;
		}

		return this.activity.auditStatus;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Status 1 means success: result code 1 goes back to the caller and the screen closes.
		if (this.activity.auditStatus == 1) {
			this.activity.setResult(1);
			this.activity.finish();
		}

		if (this.activity.auditStatus == 0) {
			this.activity.showMessage("服务器出错！");
		}

		if (this.activity.auditStatus == -1) {
			this.activity.showMessage("证书上传失败！请重试！");
		}

		if (this.activity.auditStatus == -2) {
			this.activity.showMessage("请求错误！");
		}

		if (this.activity.auditStatus == -3) {
			this.activity.showMessage("文件读取错误！");
		}

		if (this.activity.auditStatus == -3) {
			this.activity.showMessage("服务器返回信息有误");
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
