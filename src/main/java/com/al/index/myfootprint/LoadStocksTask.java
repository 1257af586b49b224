/*
 * Fetches one page of stock products in the background and appends it to the fragment's list on
 * the UI thread. onPreExecute shows progress, and doInBackground builds the parameters and stores
 * the JSON reply in result. onPostExecute hands the page number to showStocks, which parses result
 * into row maps and refreshes the adapter. Page "1" clears the list first, so it doubles as a
 * reload.
 */
package com.al.index.myfootprint;

import android.os.AsyncTask;
import android.text.Html;

import com.al.common.entity.AppConfig;
import com.app.common.util.SearchHistoryDao;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 加载库存信息任务 */
@SuppressWarnings("rawtypes")
class LoadStocksTask extends AsyncTask {
    
	final FootprintListFragment fragment;
	/**
	 * Written on the background thread and read in onPostExecute; it stays null if an exception is
	 * thrown before the request returns.
	 */
	private JSONObject result = null;

	LoadStocksTask(FootprintListFragment fragment) {
		this.fragment = fragment;
	}

	protected String fetchStocks(String... params) {
		try {
			fragment.params.put("rootId", CompanyCenterActivity.rootId);
			fragment.params.put("currentPage", params[0]);

			// 取前三条记录的标题作为关键字
			List<HashMap<String, Object>> recordsList = SearchHistoryDao.loadSeeRecords();
			StringBuilder title = new StringBuilder();
			int i = 0;
			for (HashMap one : recordsList) {
				if (i < 3) {
					title.append(one.get("title"));
				}
				i++;
			}
			fragment.params.put("keyword", title.toString());

			HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl + "android_index/productsreachStock.htmls", 2, fragment.params, "", 0);
			result = task.request();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The page number is returned even after an exception, so showStocks still hides progress
		// and still clears the list on a reload.
		return params[0];
	}

	/** 显示库存信息 */
	@SuppressWarnings("unchecked")
	protected void showStocks(String param) {
		fragment.hideProgress();// 隐藏进度条

		if ("1".equals(param)) {// 如果是重新加载则清除数据
			fragment.items.clear();
		}
		try {
			if (result == null) {
				fragment.adapter.notifyDataSetChanged();
				return;
			}

			JSONObject stocks = result.getJSONObject("stocks");
			JSONArray stocksLs = stocks.getJSONArray("list");
			// These server values replace the fragment's paging state, which the scroll listener
			// uses to decide whether another page exists.
			fragment.totalPage = stocks.getInt("totalPage");
			fragment.currentPage = stocks.getInt("currentPage");

			StringBuilder info = new StringBuilder();
			for (int i = 0; i < stocksLs.length(); i++) {
				JSONObject obj = stocksLs.getJSONObject(i);
				HashMap map = new HashMap();
				map.put("id", obj.getString("id"));

				// 商品描述信息
				info.append("<strong>").append(obj.getString("title")).append("</strong>");
				info.append("<br/>").append("库存：").append(obj.getString("num")).append(obj.getString("unit"));
				info.append("  起订量：").append(obj.getString("minOrder")).append(obj.getString("unit"));
				info.append("<br/>").append("价格：").append("<font color=\"#F83434\">");
				// A price longer than nine characters is cut to its first eight plus "...", e.g.
				// "12345.6789" shows as "12345.67..."; a nine-character price is shown whole.
				if (obj.getString("price").length() > 9) {
					info.append(obj.getString("price").substring(0, 8)).append("...");
				} else {
					info.append(obj.getString("price"));
				}
				info.append("</font>");

				map.put("title", obj.getString("title"));
				map.put("productSort", obj.getString("productSort"));
				map.put("info", Html.fromHtml(info.toString()));

				if ("".equals(obj.getString("picPath"))) {
					map.put("img", "");
				} else {
					map.put("img", System.getProperty("app.shopHost", "http://www.shop.example") + obj.getString("picPath") + "_150.jpg");
				}
				fragment.items.add(map);
				// The builder is reused for every row, so it must be emptied here or each row
				// would carry the text of the rows before it.
				info.setLength(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchStocks((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showStocks((String) result);
	}

	@Override
	protected void onPreExecute() {
		fragment.showProgress();// 显示进度条
	}
}
