/*
 * Sets the detail screen's title from the sort field of a JSON response. If the field is missing,
 * the exception is only printed and the title stays as it was.
 */
package com.al.tradenews;

import org.json.JSONException;
import org.json.JSONObject;

class SortTitleUpdater implements Runnable {
    final TradeDetailWebViewActivity activity;
	private final JSONObject object;
	SortTitleUpdater(TradeDetailWebViewActivity activity,JSONObject object) {
		this.activity = activity;
		this.object=object;
	}
	@Override
	public void run() {
		try {
			String title=object.getString("sort");
			activity.setTitleText(title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
