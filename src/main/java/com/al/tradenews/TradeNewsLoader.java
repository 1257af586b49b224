/*
 * Fetches one page of trade news off the UI thread and merges it into TradeNewsActivity's list.
 * doInBackground requests the page in activity.currentPage and copies the server's totalPage and
 * currentPage back onto the activity. It turns each entry into a map of id, title, digest and
 * time. onPostExecute clears the list on a refresh, appends the rows, hides the progress
 * indicator, notifies the adapter and sets canLoadMore again.
 */
package com.al.tradenews;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载新闻数据
 */
class TradeNewsLoader extends AsyncTask {
	final TradeNewsActivity activity;
	private List results = new ArrayList();
	private boolean showProgress = false;
	private boolean resetList = false;

	public TradeNewsLoader(TradeNewsActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	/**
	 * Argument 1 marks a refresh, and 0 or 2 append. Any exception, including a missing JSON
	 * field, is printed, and the rows parsed before it are kept. The method always returns null.
	 */
	protected String fetchPage(Integer... params) {
		try {
			this.resetList = (params[0] == 1 ? true : false);
			Map urlMap = new  HashMap();
			urlMap.put("currentPage", this.activity.currentPage + "");
			JSONObject obj = new HttpRequestTask(AppConfig.baseUrl+ "android_index/globaltradeNews.htmls", 2, urlMap, "trade", 0).request();
			JSONObject json = obj.getJSONObject("result");
			JSONArray symbolJson = json.getJSONArray("list");
			// The server's page numbers replace the activity's. For example, after currentPage 3
			// of totalPage 3, LoadMoreScrollListener stops asking for more.
			this.activity.totalPages = json.getInt("totalPage");
			this.activity.currentPage = json.getInt("currentPage");
			for (int i = 0; i < symbolJson.length(); i++) {
				JSONObject mjobj = symbolJson.getJSONObject(i);
				Map tmpMap = new  HashMap();
				tmpMap.put("id", mjobj.getString("id"));
				tmpMap.put("title", mjobj.getString("title"));
				tmpMap.put("digest", mjobj.getString("digest"));
				// publishTime is stored under the key time, which the list adapter does not show.
				tmpMap.put("time", mjobj.getString("publishTime"));
				this.results.add(tmpMap);
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected void showResults(String result) {
		if (this.resetList) {
			// refreshComplete closes the pull-to-refresh header, and it is only called for refresh
			// loads.
			this.activity.refreshLayout.refreshComplete();
			activity.items.clear();
		}
		for (int i = 0; i < this.results.size(); i++) {
			activity.items.add((HashMap) this.results.get(i));
		}
		if (this.showProgress) {
			this.activity.stopLoading();
		}
		activity.adapter.notifyDataSetChanged();
		// canLoadMore is set again even after a failed request, so a later scroll can try again.
		this.activity.canLoadMore = true;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPage((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResults((String) result);
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			this.activity.startLoading();
		}
	}
}
