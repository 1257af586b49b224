/*
 * Runnable that rebuilds the certificate list from certifyJson. It stores the audit value and
 * builds three maps holding ids 1 to 3, display names, and paths from the zhizhao, shuiwu and
 * idcard fields. It replaces the activity's certificates with them in that order and tells the
 * adapter to refresh. On a JSON error it sets pendingMessage and posts showMessageRunnable through
 * the handler.
 */
package com.al.membercenter.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class CertificatesLoader implements Runnable {
	final CompanyCertificatesActivity activity;

	CertificatesLoader(CompanyCertificatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.activity.auditStatus = this.activity.certifyJson
					.getInt("audit");
			Map licenceItem = new HashMap();
			Map taxCertificateItem = new HashMap();
			Map idCardItem = new HashMap();
			licenceItem.put("id", "1");
			taxCertificateItem.put("id", "2");
			idCardItem.put("id", "3");
			licenceItem.put("name", "营业执照");
			taxCertificateItem.put("name", "税务登记证");
			idCardItem.put("name", "身份证");
			licenceItem.put("path",
					this.activity.certifyJson.getString("zhizhao"));
			taxCertificateItem.put("path",
					this.activity.certifyJson.getString("shuiwu"));
			idCardItem.put("path",
					this.activity.certifyJson.getString("idcard"));
			// Clearing happens only after all three paths are read, so a missing field throws
			// first and the previous entries stay in place.
			this.activity.certificates.clear();
			this.activity.certificates.add(licenceItem);
			this.activity.certificates.add(taxCertificateItem);
			this.activity.certificates.add(idCardItem);
			this.activity.certificatesAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
			// pendingMessage must be set before posting, because the posted runnable reads it only
			// when it runs.
			this.activity.pendingMessage = "信息解析错误！";
			this.activity.handler.post(this.activity.showMessageRunnable);
			e.printStackTrace();
		}

	}
}
