/*
 * Builds the side-menu category list. In the background it loads every category, asks the server
 * which category ids are sold for the session user's root id, and appends a menu item for each
 * match. On the UI thread it attaches the adapter and, if anything was added, queues a tap on the
 * first entry.
 */
package com.app.stockmanagement;

import android.os.AsyncTask;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.adapter.MenuItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoadSellProductsTask extends AsyncTask {
	LoadSellProductsTask(StockAttrSetActivity stockAttrSetActivity) {
		this.activity = stockAttrSetActivity;
	}

	final StockAttrSetActivity activity;

	protected String loadSellProducts(String... strings) {
		activity.valueList = SortFactory.getinstance().getAllsort();
		Map<String, String> data = new HashMap<String, String>();
		data.put("rootId", GoobleService.session.getUser().getRootId()
				+ "");
		String[] ids = strings;
		try {
			HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
					+ "android_index/globalgetSellProduct.htmls",
					2, data, "sellpro",
					0);
			JSONObject jsonObject = task.request();
			ids = jsonObject.getString("result").split(",");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (SortInfo sortInfo : activity.valueList) {
			// An empty result splits into a single empty string, so the whole category list is
			// shown. For a result of "3,5", only the categories with ids 3 and 5 are added, in
			// category-list order.
			if (!"".equals(ids[0])) {
				for (String one : ids) {
					if (!one.equals("")) {
						if (sortInfo.getId() == Integer.parseInt(one)) {
							MenuItem menuItem = new MenuItem(
									sortInfo.getName(), sortInfo.getId());
							activity.selectedList.add(menuItem);
						}
					}
				}
			} else {
				// 没有返回产品编号时显示全部分类
				MenuItem menuItem = new MenuItem(sortInfo.getName(),
						sortInfo.getId());
				activity.selectedList.add(menuItem);
			}
		}
		return null;
	}

	protected void finishLoad(String res) {
		activity.menuList.setAdapter(activity.menuAdapter);
		if (activity.selectedList.size() > 0) {
			activity.menuList.post(new ClickFirstItemRunnable(this));
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadSellProducts((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishLoad((String) result);
	}
}
