/*
 * Loads the attribute settings for one product category off the UI thread. It shows the loading
 * view first, then fetches the category's spec list and the server's per-attribute flags in the
 * background. Back on the UI thread it hides the loading view, rebuilds the term list and
 * refreshes the adapter. The category code arrives as the single string parameter.
 */
package com.app.stockmanagement;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.entity.AttrFactory;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadAttrSetTask extends AsyncTask {
	LoadAttrSetTask(StockAttrSetActivity stockAttrSetActivity) {
		this.activity = stockAttrSetActivity;
	}

	final StockAttrSetActivity activity;

	protected String loadAttrs(String... strings) {
		activity.specList = AttrFactory.getinstance().getAttrList(Integer.parseInt(strings[0]), 1);
		try {
			Map<String, String> data = new HashMap<String, String>();
			data.put("productSort", strings[0]);
			HttpRequestTask taskHandler = new HttpRequestTask(AppConfig.baseUrl
					+ "android_stock/addstockgetAttrSet.htmls",
					2, data, "sellpro", 1);
			JSONObject resultJsonObject = taskHandler.request();
			JSONArray jsonArray = resultJsonObject.getJSONArray("result");
			String[] attrValue;
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each entry is a fresh four-slot array (used, locked, default value, shown) keyed
				// by attribute id. Ids already in the static map are overwritten, and other
				// entries are kept.
				attrValue = new String[4];
				JSONObject valueObj = jsonArray.getJSONObject(i);
				attrValue[0] = valueObj.getString("isUsed");
				attrValue[1] = valueObj.getString("isLock");
				attrValue[2] = valueObj.getString("defaultVal");
				attrValue[3] = valueObj.getString("isShow");
				StockAttrSetActivity.attrValues.put(valueObj.getString("id"), attrValue);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void finishLoad(String res) {
		activity.hideLoading();
		activity.buildTermList();
		activity.termAdapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAttrs((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishLoad((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}
}
