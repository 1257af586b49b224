/*
 * Reads the "result" string of a server reply and clears the activity's enabled flag when it is
 * "false". This makes later quote dialogs ask for company details.
 */
package com.al.index.sortsearch;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteResultChecker implements Runnable {
	final InquiryDetailActivity activity;
	private final JSONObject response;
	QuoteResultChecker(InquiryDetailActivity activity, JSONObject response) {
		this.activity = activity;
		this.response = response;
	}
	@Override
	public void run() {
		try {
			if ("false".equals(response.getString("result"))) {
				activity.enabled = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
