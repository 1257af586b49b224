/*
 * Reads a JSON reply and, when its "result" string is "false", shows the company field's parent
 * row. Submit then requires a company name.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ShowCompanyResultRunnable implements Runnable {
	final PublishInquiryActivity activity;
	private final JSONObject result;
	ShowCompanyResultRunnable(PublishInquiryActivity activity, JSONObject result){
		this.activity=activity;
		this.result=result;
	}
	@Override
	public void run() {
		try {
			// A missing "result" key throws JSONException, which is printed, and the row keeps its
			// current visibility.
			if("false".equals(result.getString("result"))){
				((View)activity.companyView.getParent()).setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
