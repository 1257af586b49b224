/*
 * Copies the brand, producer company, store address and freight values from a JSON reply into the
 * activity's text views.
 */
package com.app.stockmanagement;

import org.json.JSONException;
import org.json.JSONObject;

class FillBrandInfoRunnable implements Runnable {
	private final JSONObject json;
	final AddStockActivity activity;

	FillBrandInfoRunnable(AddStockActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		// getString throws at the first missing key, so fields set before it keep their new text
		// and the later ones stay unchanged.
		try {
			activity.brandText.setText(json.getString("brand"));
			activity.proComText.setText(json.getString("procompany"));
			activity.addressText.setText(json.getString("storeaddress"));
			activity.friDesText.setText(json.getString("freightid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
