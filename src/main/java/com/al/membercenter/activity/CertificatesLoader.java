package com.al.membercenter.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Fills the activity's three certificate entries from certifyJson and refreshes the grid. Entries
 * are listed in a fixed order: zhizhao, shuiwu, idcard.
 */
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
			// Ids "1" to "3" are parsed by CertificateListAdapter.getItemId, so they must stay
			// numeric strings.
			Map hash_map_1 = new HashMap();
			Map hash_map_2 = new HashMap();
			Map hash_map_3 = new HashMap();
			hash_map_1.put("id", "1");
			hash_map_2.put("id", "2");
			hash_map_3.put("id", "3");
			hash_map_1.put("name", "营业执照");
			hash_map_2.put("name", "税务登记证");
			hash_map_3.put("name", "身份证");
			hash_map_1.put("path",
					this.activity.certifyJson.getString("zhizhao"));
			hash_map_2.put("path",
					this.activity.certifyJson.getString("shuiwu"));
			hash_map_3.put("path",
					this.activity.certifyJson.getString("idcard"));
			// The list is cleared only after every key has parsed, so a missing key keeps the
			// previous entries on screen.
			this.activity.certificates.clear();
			this.activity.certificates.add(hash_map_1);
			this.activity.certificates.add(hash_map_2);
			this.activity.certificates.add(hash_map_3);
			this.activity.certificatesAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
			this.activity.pendingMessage = "信息解析错误！";
			this.activity.handler.post(this.activity.showMessageRunnable);
			e.printStackTrace();
		}

	}
}
