/*
 * Fills CapacityDetilActivity's text views and contact fields from a server reply. args[1] must be
 * a JSON object with a "capacity" object inside it.
 */
package com.al.index.usercenter;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

class CapacityLoadRunnable implements Runnable {
	private final Object[] args;
	final CapacityDetilActivity activity;
	CapacityLoadRunnable(CapacityDetilActivity activity,
			Object[] args) {
		super();
		this.activity = activity;
		this.args = args;
	}

	public void run() {
		// Fields are set one after another. A missing key throws JSONException at that point, so
		// the earlier fields keep their new values and the later ones keep their old values.
		try {
			JSONObject capacity = ((JSONObject) args[1])
					.getJSONObject("capacity");
			activity.baseInfoView.setText(capacity.getString("baseInfo"));
			activity.descriptView
					.setText(Html.fromHtml(capacity.getString("info")));
			activity.linkView.setText(capacity.getString("linkWay"));
			activity.telephone=capacity.getString("linkPhone");
			activity.userNum=capacity.getString("userNum");
			activity.companyName=capacity.getString("comName");
			activity.rootUserId=capacity.getString("comId");
			// "sort" is read as an int, while every other field is read as a string.
			activity.capacityStatus=capacity.getInt("sort");
			activity.productName=capacity.getString("product");
			activity.detailView.setText(Html
					.fromHtml(capacity.getString("detailInfo")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
