/*
 * Builds the activity's sort list in the background. It takes all locally known sorts, asks the
 * server which sort ids the user's root account sells, and appends the matching sorts to itemList.
 * When the reply cannot be used, every local sort is appended instead. Nothing happens on
 * completion, because onSortsLoaded is empty.
 */
package com.app.stockmanagement;

import android.os.AsyncTask;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoadSortTask extends AsyncTask {
	final AddStockActivity activity;

	LoadSortTask(AddStockActivity activity) {
		super();
		this.activity = activity;
	}

	protected String loadSorts(String[] params) {
		List<SortInfo> list = SortFactory.getinstance()
				.getAllsort();

		Map<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("rootId",
				new StringBuilder().append(
						GoobleService.session.getUser()
								.getRootId()).toString());

		HttpRequestTask getTask = new HttpRequestTask(
				AppConfig.baseUrl+"android_index/globalgetSellProduct.htmls",
				2, valueMap, 
				"sellpro", 0);
		// Keeps the size before this run so a failed id parse removes only the entries this run
		// appended.
		int start = activity.itemList.size();
		try {
			JSONObject json = getTask.request();
			String ids = json.getString("result");
			String[] arrIds = ids.split(",");

			// Matches follow the local list's order, not the server's. An id listed twice adds its
			// sort twice.
			for (SortInfo s : list)
				for (String id : arrIds) {
					if (s.getId() == Integer.parseInt(id)) {
						activity.itemList.add(s);
					}
				}

			// offer a "more" entry when not every sort is sold
			if (activity.itemList.size() < list.size()) {
				// Id 0 marks this extra entry as a label rather than a real sort.
				SortInfo temp = new SortInfo();
				temp.setId(0);
				temp.setName("更多>>");
				activity.itemList.add(temp);
			}
		} catch (JSONException e) {
			// The id string is read before any sort is appended, so no rollback is needed in this
			// case.
			e.printStackTrace();
			for (SortInfo s : list)
				activity.itemList.add(s);
		} catch (NumberFormatException e) {
			// For example, an empty result "" splits into one empty string, parseInt throws, and
			// the full local list replaces any partial matches.
			while (activity.itemList.size() > start)
				activity.itemList.remove(activity.itemList.size() - 1);
			for (SortInfo s : list)
				activity.itemList.add(s);
		}

		return null;
	}

	protected void onSortsLoaded(String result) {
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadSorts((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onSortsLoaded((String) result);
	}
}
