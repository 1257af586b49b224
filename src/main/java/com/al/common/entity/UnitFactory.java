/*
 * Fetches the units for every category in one request on first use and keeps them in a static map
 * from category id string to unit list. The categories come from SortFactory.getAllsort, so the
 * first call here may also load categories first.
 */
package com.al.common.entity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 根据商品类型在线加载商品单位数据，不存入本地数据库
 */
public enum UnitFactory {
	unitFacticy;

	private static Map unitsBySort = null;

	public static UnitFactory getInstance() {
		return unitFacticy;
	}

	/**
	 * sort is the category id as a string, such as "12"; an id with no entry returns null.
	 */
	public List getUnitsBySort(String sort) {
		if (unitsBySort == null) {
			// 构造单位数据
			unitsBySort = new HashMap();

			try {
				URL url = new URL(AppConfig.baseUrl + "android_index/globalallSortUnit.htmls");
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				StringBuilder json = new StringBuilder();
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						json.append(line);
					}
				} finally {
					reader.close();
					connection.disconnect();
				}
				JSONTokener tokener = new JSONTokener(json.toString());
				JSONObject object = (JSONObject) tokener.nextValue();
				JSONObject result = object.getJSONObject("result");
				SortFactory factory = SortFactory.getinstance();
				List sorts = factory.getAllsort();
				for (Iterator iterator = sorts.iterator(); iterator.hasNext();) {
					SortInfo sortInfo = (SortInfo) iterator.next();
					List items = new ArrayList();
					// getString throws when the result lacks a category's id, which sends the
					// whole load to the fallback below.
					String units = result.getString(String.valueOf(sortInfo.getId()));
					// Drops the first character of the server string and splits the rest on
					// commas; ",a,b" gives [a, b].
					String[] listUnits = units.substring(1).split(",");
					for (String unit : listUnits)
						items.add(unit);
					unitsBySort.put(String.valueOf(sortInfo.getId()), items);
				}
				return (List) unitsBySort.get(sort);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Only this call gets the one-item fallback. The map is cleared, so later
				// calls refetch.
				unitsBySort = null;
				List items = new ArrayList();
				items.add("吨");
				return items;
			}
		} else {
			return (List) unitsBySort.get(sort);
		}
	}

}
