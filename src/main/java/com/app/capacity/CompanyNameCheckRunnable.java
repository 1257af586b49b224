/*
 * Shows the row holding the company name field when the JSON reply's "result" is "false"; any
 * other value leaves the row as it is, and a missing key is only logged.
 */
package com.app.capacity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyNameCheckRunnable implements Runnable
{
	final AddCapacityActivity activity;

	private final JSONObject result;

	CompanyNameCheckRunnable(AddCapacityActivity activity, JSONObject json) {
		this.activity = activity;
		this.result = json;
	}

	public void run() {
		try {
			if ("false".equals(this.result.getString("result"))) {
				((View)activity.companyView.getParent()).setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
