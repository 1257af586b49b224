/*
 * Reads a server JSON reply to decide whether to reveal the layout enclosing the company-name
 * field. The field needs two parents above it for the lookup to work.
 */
package com.app.stockmanagement;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ShowErrorRunnable implements Runnable {
	private final JSONObject json;
	final AddStockActivity activity;

	ShowErrorRunnable(AddStockActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			// Only result "false" makes comNameText's grandparent visible;
			// other values change nothing.
			if (("false").equals(json.getString("result"))) {
				((View) activity.comNameText.getParent().getParent()).setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			// A reply without a result key is only logged.
			e.printStackTrace();
		}
	}
}
