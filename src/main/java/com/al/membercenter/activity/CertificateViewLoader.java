/*
 * Runnable that fills the certificate view screen from certifyJson. It stores the audit value and
 * the dataaudit string on the activity, then picks the image path for the current certificateType
 * and starts an asynchronous image load. The update area becomes clickable only after all parsing
 * succeeds. A JSON error shows a parse-error message instead.
 */
package com.al.membercenter.activity;

import android.widget.ImageView;

import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import org.json.JSONException;

class CertificateViewLoader implements Runnable {
	final CompanyCertificatesViewActivity activity;

	CertificateViewLoader(CompanyCertificatesViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.activity.auditStatus = this.activity.certifyJson.getInt("audit");
			this.activity.dataAudit = this.activity.certifyJson.getString("dataaudit");
			String path = "";
			// Types 1, 2 and 3 select the zhizhao, shuiwu and idcard fields, and any other type
			// leaves the path empty.
			if (this.activity.certificateType == 1) {
				path = this.activity.certifyJson.getString("zhizhao");
			} else if (this.activity.certificateType == 2) {
				path = this.activity.certifyJson.getString("shuiwu");
			} else if (this.activity.certificateType == 3) {
				path = this.activity.certifyJson.getString("idcard");
			}

			this.activity.certificateImage.setTag(path);
			// The certificate type is stored under the which tag key, next to the path kept in the
			// plain tag.
			this.activity.certificateImage.setTag(R.id.which,
					Integer.valueOf(this.activity.certificateType));
			(new ImageLoadTask(this.activity, true))
					.execute(new ImageView[] { this.activity.certificateImage });
			this.activity.updateLayout
					.setOnClickListener(this.activity.imageClickListener);
		} catch (JSONException e) {
			this.activity.showMessage("信息解析错误！");
			e.printStackTrace();
		}

	}
}
