/*
 * Applies a list reply to the activity's rows on the handler's thread: page 1 replaces the rows
 * and sets the page count, and later pages append. Each entry becomes a map of four strings, keyed
 * as CompanyListAdapter and the listeners read them. On a JSONException parsing stops, rows
 * already added stay, and the adapter is still notified.
 */
package com.al.index.myfootprint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttentionResultRunnable implements Runnable {
	final MyAttentionCompanyActivity activity;
	private final JSONObject response;

	AttentionResultRunnable(MyAttentionCompanyActivity activity,
			JSONObject response) {
		this.activity = activity;
		this.response = response;
	}

	public void run() {
		try {
			JSONObject result = this.response.getJSONObject("result");
			JSONArray list = result.getJSONArray("list");
			if (activity.currentPage == 1) {
				activity.items.clear();
				activity.totalPages = result.getInt("totalPage");
			}

			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				Map map = new HashMap();
				map.put("rootId", item.getString("rootId"));
				map.put("companyName", item.getString("companyName"));
				map.put("linkWay", item.getString("linkWay"));
				map.put("logo", item.getString("logo"));

				activity.items.add(map);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.adapter.notifyDataSetChanged();
	}
}
