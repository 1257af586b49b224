/*
 * Submit handler on the upload screen that checks dataAudit before uploading. When the audit entry
 * for the current certificateType is "2", it shows a confirmation dialog and returns. Otherwise,
 * including for a type outside 1 to 3, it starts the upload at once with an empty path.
 */
package com.al.membercenter.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final CompanyCertificatesUploadActivity activity;

	SubmitClickListener(CompanyCertificatesUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Audit states of licence, tax certificate and ID card; "2" means approved
		String[] audits = this.activity.dataAudit.split(",");
		// Anything other than exactly three comma-separated entries, e.g. "2,1", shows a parameter
		// error and uploads nothing.
		if (audits != null && audits.length == 3) {
			if (this.activity.certificateType == 1
					&& audits[0].equals("2")) {
				this.activity.showConfirmDialog("", "您的营业执照已通过审核，上传新的营业执照需要重新进行审核，点击确定按钮继续上传，点击取消返回");
				return;
			}

			if (this.activity.certificateType == 2
					&& audits[1].equals("2")) {
				this.activity
						.showConfirmDialog("", "税务登记证已通过审核，上传新的税务登记证需要重新进行审核，点击确定按钮继续上传，点击取消返回");
				return;
			}

			if (this.activity.certificateType == 3
					&& audits[2].equals("2")) {
				this.activity.showConfirmDialog("", "您的身份证已通过审核，上传新的身份证需要重新进行审核，点击确定按钮继续上传，点击取消返回");
				return;
			}

			(new UploadCertificateTask(this.activity, this.activity))
					.execute(new String[] { "" });
		} else {
			this.activity.showMessage("参数错误！");
		}

	}
}
