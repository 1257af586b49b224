/*
 * Builds the attribute rows of CompanyCapacitySearchActivity for the sort held in searchParams
 * under "productSort". onPreExecute opens a progress dialog. doInBackground fetches the attribute
 * list from AttrFactory and turns each attribute into a map with "name", "val" and "attr".
 * onPostExecute swaps those maps into termItems, refreshes termAdapter and closes the dialog. An
 * attribute whose keyword is "规格" is expanded into one row per sub-attribute. Rows are gathered in
 * the task's own list and copied into termItems only in onPostExecute.
 */
package com.al.index.usercenter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;

import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LoadAttrTask extends AsyncTask {

	/**
	 * 加载产品分类的详细属性
	 */
	protected String loadAttributes(String... params) {
		// productSort must hold an integer string. ProductSortSelectListener stores either a sort
		// id or "-2" there before starting this task.
		this.activity.valueItems = AttrFactory.getinstance().getAttrList(
				Integer.parseInt((String) CompanyCapacitySearchActivity.searchParams.get("productSort")), 2);
		for (ProductQuery query : (List<ProductQuery>) this.activity.valueItems) {
			if ("规格".equals(query.getKeyword())) {
				for (ProductQuery subQuery : query.getItems()) {
					// Each row removes the searchParams entry keyed by the attribute's title
					// before reading the entry keyed by its category.
					CompanyCapacitySearchActivity.searchParams.remove(subQuery.getTitle());
					HashMap hashMap = new HashMap();
					hashMap.put("name", subQuery.getKeyword());
					// Label rule: a missing value or an empty string shows "全部", and any other
					// value is shown in red. For example, "10" under the category gives a red 10.
					if (!"".equals(CompanyCapacitySearchActivity.searchParams.get(subQuery.getCategory()))) {
						hashMap.put("val", CompanyCapacitySearchActivity.searchParams.get(subQuery.getCategory()) == null ? "全部" :
								Html.fromHtml("<font color=\"#F83434\">"
										+ (String) CompanyCapacitySearchActivity.searchParams.get(subQuery.getCategory()) + "</font>"));
					} else {
						hashMap.put("val", "全部");
					}
					hashMap.put("attr", subQuery);
					items.add(hashMap);
				}
			} else {
				CompanyCapacitySearchActivity.searchParams.remove(query.getTitle());
				HashMap hashMap = new HashMap();
				hashMap.put("name", query.getKeyword());
				// Page size 1 stores an option title as the value and shows the matching option's
				// keyword. If no option title matches, the row gets no "val" entry at all.
				if (query.getPageSize() == 1) {
					if (CompanyCapacitySearchActivity.searchParams.get(query.getCategory()) != null) {
						for (ProductQuery subQuery : query.getItems()) {
							if (subQuery.getTitle().equals(CompanyCapacitySearchActivity.searchParams.get(query.getCategory()))) {
								hashMap.put("val", Html.fromHtml("<font color=\"#F83434\">" + subQuery.getKeyword() + "</font>"));
							}
						}
					} else {
						hashMap.put("val", "全部");
					}
				} else {
					if (!"".equals(CompanyCapacitySearchActivity.searchParams.get(query.getCategory()))) {
						hashMap.put("val", CompanyCapacitySearchActivity.searchParams.get(query.getCategory()) == null ? "全部" : Html.fromHtml("<font color=\"#F83434\">"
								+ (String) CompanyCapacitySearchActivity.searchParams.get(query.getCategory()) + "</font>"));
					} else {
						hashMap.put("val", "全部");
					}
				}
				hashMap.put("attr", query);
				items.add(hashMap);
			}
		}
		// The result carries nothing; updateList receives null.
		return null;
	}

	/**
	 * 更新查询属性列表
	 */
	protected void updateList(String result) {
		// Rows already shown are replaced rather than appended, so picking another sort rebuilds
		// the list.
		if (this.activity.termItems != null) {
			this.activity.termItems.clear();
		}
		this.activity.termItems.addAll(items);
		this.activity.termAdapter.notifyDataSetChanged();
		progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because the task is started with a String[], which arrives as the params
		// array itself. loadAttributes ignores its contents.
		return loadAttributes((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		updateList((String) result);
	}

	LoadAttrTask(CompanyCapacitySearchActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacitySearchActivity activity;

	/**
	 * Filled in the background and read in updateList. Each task starts with an empty list, so
	 * every load needs a new task.
	 */
	private List items = new ArrayList();
	/**
	 * Set in onPreExecute and dismissed in updateList once the rows are in place.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onPreExecute() {
		// Indeterminate and cancelable, so the user can close it with back before loading ends.
		progressDialog = ProgressDialog.show(this.activity,
				null, "正在努力加载中...", true, true);

	}
}
