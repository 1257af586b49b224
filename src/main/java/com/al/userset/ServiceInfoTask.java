package com.al.userset;

import org.json.JSONObject;

/**
 * Shows the service terms that globalgetServiceInfo returned ("info") in set_info.
 */
class ServiceInfoTask implements Runnable {
	final ServiceTermsActivity activity;
	private final JSONObject json;

	ServiceInfoTask(ServiceTermsActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	public void run() {
		activity.infoView.setText(json.optString("info"));
	}
}
