/*
 * Puts the parsed address JSON into the coop activity through setAddress.
 */
package com.al.productorderbuy.activity;

import org.json.JSONException;

class CoopAddressUpdater implements Runnable {
	
	final ProductOrderBuyCoopActivity activity;
	
	CoopAddressUpdater(ProductOrderBuyCoopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// Street is appended to addressStr with no separator, while name, cellphone and phone
			// are joined by single spaces, e.g. "Ann", "139" and "010" give "Ann 139 010"; any
			// missing key skips setAddress and shows a parse error.
			activity.setAddress(activity.addressJson.getInt("id"), activity.addressJson.getString("addressStr")
				+ activity.addressJson.getString("street"), activity.addressJson.getString("name")
				+ " " + activity.addressJson.getString("cellphone") + " "
				+ activity.addressJson.getString("phone"));
		} catch (JSONException e) {
			activity.showError("信息解析错误！");
			e.printStackTrace();
		}
	}
}
