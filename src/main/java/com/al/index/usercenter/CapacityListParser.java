/*
 * Turns a JSON array of capacity records into row maps with "id", "img" and "info" keys, appends
 * them to CompanyCapacityListActivity.items and refreshes the adapter. On page 1 it clears the old
 * rows first and scrolls back to the top afterwards; later pages append. It changes adapter data
 * and the list view, so it has to run on the thread that owns those views.
 */
package com.al.index.usercenter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CapacityListParser implements Runnable {

	private final JSONArray jsonArray;

	public void run() {
		if (this.activity.currentPage == 1) {
			this.activity.items.clear();
		}
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				HashMap<String, Object> cItem = new HashMap<String, Object>();
				cItem.put("id", item.getString("id"));
				String path = item.getString("proPath");
				// Strips backslashes and double quotes, leaving only the bracketed,
				// comma-separated list of paths.
				path = path.replace("\\", "").replace("\"", "");
				// Takes the text between the first character and the first comma. For example,
				// ["a/b.jpg","c.jpg"] becomes [a/b.jpg,c.jpg], which gives a/b.jpg. A path with no
				// comma is taken up to its last character.
				int end = path.indexOf(",");
				if (end < 0) {
					end = path.length() - 1;
				}
				// The host comes from the app.mallHost system property when it is set, and
				// "_150.jpg" is appended to the chosen path.
				cItem.put("img", System.getProperty("app.mallHost", "http://www.mall.example") + "/" + path.substring(1, end) + "_150.jpg");
				// Only the first three <br>-separated pieces are kept. Span tags are dropped and
				// each &nbsp; becomes a line break.
				String info[] = item.getString("info").split("<br>");
				StringBuilder infoBuilder = new StringBuilder();
				infoBuilder.append(item.getString("product")).append("\n");
				int j = 0;
				for (String aInfo : info) {
					if (j < 3) {
						infoBuilder.append(aInfo.replace("<span>", "").replace("</span>", "").replace("&nbsp;", "\n"));
					}
					j++;
				}
				// Drops the last character of the built text. With product "P" and info "a<br>b",
				// the builder holds "P\nab", which gives "P\na".
				cItem.put("info", infoBuilder.toString().substring(0, infoBuilder.toString().length() - 1));
				this.activity.items.add(cItem);
			}
		} catch (JSONException e) {
		}

		// Runs even when parsing stops at a JSON error, so rows added before the bad record still
		// show.
		this.activity.adapter.notifyDataSetChanged();

		if (this.activity.currentPage == 1) {
			this.activity.listView.setSelection(0);
		}
	}

	CapacityListParser(CompanyCapacityListActivity activity, JSONArray jsonArray) {
		this.activity = activity;
		this.jsonArray = jsonArray;
	}

	final CompanyCapacityListActivity activity;
}
