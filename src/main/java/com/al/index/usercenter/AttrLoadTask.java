/*
 * Builds the rows of the product search filter list as an AsyncTask. onPreExecute shows the
 * loading indicator, doInBackground loads the attribute definitions for the current "productSort"
 * and turns them into maps, and onPostExecute swaps those maps into the activity's terms list and
 * refreshes its adapter. Each map holds "name" (label), "val" (either the plain "all" placeholder
 * or the chosen value wrapped in red HTML) and "attr" (the ProductQuery source). Current choices
 * are read from the static productParams map of CompanyProductSearchActivity.
 */
package com.al.index.usercenter;

import android.os.AsyncTask;
import android.text.Html;

import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AttrLoadTask extends AsyncTask {
	/**
	 * Filled on the background thread and read only after that thread finishes, in onPostExecute.
	 */
	private List attrItems = new ArrayList();
	final CompanyProductSearchActivity activity;

	AttrLoadTask(CompanyProductSearchActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Runs off the UI thread and writes activity.termList as a side effect. It always returns
	 * null.
	 */
	protected String loadAttrs(String... params) {
		activity.termList = AttrFactory.getinstance().getAttrList(
				Integer.parseInt((String) CompanyProductSearchActivity.productParams
						.get("productSort")), 1);
		for (ProductQuery attr : (List<ProductQuery>) activity.termList) {
			// The spec attribute is flattened, so each of its sub-items becomes its own row
			// instead of one row for the whole attribute.
			if ("规格".equals(attr.getKeyword())) {
				for (ProductQuery value : attr.getItems()) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", value.getKeyword());
					Object val = "全部";
					// A spec value is stored as a range under title+"L" and title+"R". The range
					// is only read when the "L" key is present. For example, wL="10" and wR="20"
					// give "10-20", and wL="10" with an empty wR gives "10".
					if (CompanyProductSearchActivity.productParams.get(value
							.getTitle()
							+ "L") != null) {
						if (!"".equals(CompanyProductSearchActivity.productParams
								.get(value.getTitle() + "L"))
								&& !"".equals(CompanyProductSearchActivity.productParams
										.get(value.getTitle() + "R"))) {
							val = CompanyProductSearchActivity.productParams
									.get(value.getTitle() + "L")
									+ "-"
									+ CompanyProductSearchActivity.productParams
											.get(value.getTitle() + "R");
						} else if (!"".equals(CompanyProductSearchActivity.productParams
								.get(value.getTitle() + "L"))) {
							val = CompanyProductSearchActivity.productParams
									.get(value.getTitle() + "L");
						} else if (!"".equals(CompanyProductSearchActivity.productParams
								.get(value.getTitle() + "R"))) {
							val = CompanyProductSearchActivity.productParams
									.get(value.getTitle() + "R");
						}
					}
					// The default placeholder stays plain text, and only real choices are
					// highlighted in red.
					if (!val.equals("全部")) {
						val = Html.fromHtml(
								"<font color=\"#F83434\">" + val + "</font>");
					}
					map.put("val", val);
					map.put("attr", value);
					attrItems.add(map);
					
				}
			} else {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", attr.getKeyword());
				// A page size of 1 marks a pick-one attribute: the stored value is an item title,
				// so the matching item's keyword is shown. If no item matches, "val" is never put.
				if (attr.getPageSize() == 1) {
					if (CompanyProductSearchActivity.productParams.get(attr
							.getTitle()) != null) {
						for (ProductQuery item:attr.getItems()) {
							if (item.getTitle().equals(CompanyProductSearchActivity.productParams.get(attr
									.getTitle()))) {
								map.put(
										"val",
										Html
												.fromHtml(
														"<font color=\"#F83434\">"
																+ item.getKeyword()
																+ "</font>"));
							}
						}
						
					} else {
						map.put("val", "全部");
					}
				} else {
					// Any other attribute shows the stored parameter text itself, in red, or the
					// placeholder when nothing is stored.
					map.put(
							"val",
							CompanyProductSearchActivity.productParams.get(attr
									.getTitle()) == null ? "全部" : Html
									.fromHtml("<font color=\"#F83434\">"
											+ CompanyProductSearchActivity.productParams.get(attr
													.getTitle()) + "</font>"));
					
				}
				map.put("attr", attr);
				attrItems.add(map);
			}
		}
		return null;
	}

	/**
	 * Runs on the UI thread. The list contents are replaced rather than appended, so loading again
	 * does not duplicate rows.
	 */
	protected void showAttrs(String result) {
		activity.hideLoading();
		if (activity.terms != null) {
			activity.terms.clear();
		}
		activity.terms.addAll(attrItems);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAttrs((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAttrs((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}
}
