/*
 * Turns one page of product JSON into rows of activity.products and refreshes the list. A first
 * page replaces existing rows and scrolls to the top; later pages append. Each row holds id,
 * title, productSort, an HTML info block (bold title, stock and minimum order with unit, red
 * price) and an image address.
 */
package com.al.index.usercenter;

import android.text.Html;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//填充公司产品列表
class ProductListBuilder implements Runnable {
	final CompanyProductListActivity activity;
	private final JSONArray products;

	ProductListBuilder(CompanyProductListActivity activity, JSONArray products) {
		this.activity = activity;
		this.products = products;
	}

	public void run() {
		// Only page 1 empties the list, so scrolling loads add rows below those already shown.
		if (activity.currentPage == 1) {
			activity.products.clear();
		}
		StringBuilder proInfo = new StringBuilder();
		try {
			for (int i = 0; i < products.length(); i++) {
				JSONObject pro = products.getJSONObject(i);
				HashMap<String, Object> proItem = new HashMap<String, Object>();
				proItem.put("id", pro.getString("id"));
				proInfo.append("<strong>");
				proInfo.append(pro.getString("title"));
				proInfo.append("</strong>");
				proInfo.append("<br/>");
				proInfo.append("库存：");
				proInfo.append(pro.getString("num"));
				proInfo.append(pro.getString("unit"));
				proInfo.append("  起订量：");
				proInfo.append(pro.getString("minOrder"));
				proInfo.append(pro.getString("unit"));
				proInfo.append("<br/>");
				proInfo.append("价格：");
				proInfo.append("<font color=\"#F83434\">");
				// A price longer than 9 characters is cut to its first 8 plus "...". For example,
				// "1234567890" becomes "12345678...", while a 9-character price stays whole.
				if (pro.getString("price").length() > 9) {
					proInfo.append(pro.getString("price").substring(0, 8));
					proInfo.append("...");
				} else {
					proInfo.append(pro.getString("price"));
				}
				proInfo.append("</font>");
				proItem.put("title", pro.getString("title"));
				proItem.put("productSort", pro.getString("productSort"));
				proItem.put("info", Html.fromHtml(proInfo.toString()));
				// 判断是否有产品图片
				if ("".equals(pro.getString("picPath"))) {
					proItem.put("img", "");
				} else {
					// The thumbnail address appends "_150.jpg" to picPath. For example, "/p/1"
					// gives the host followed by "/p/1_150.jpg". An empty picPath stores ""
					// instead.
					proItem.put("img",
							System.getProperty("app.sampleHost", "http://www.sample.example")
									+ pro.getString("picPath") + "_150.jpg");
				}
				activity.products.add(proItem);
				// The builder is reused for each product. Without this reset, each row's info
				// would also contain every earlier product's text.
				proInfo.setLength(0);
			}
		} catch (JSONException e1) {
		}
		// A JSONException ends the loop early. Rows added before the bad entry stay, and the
		// adapter is still refreshed.
		activity.adapter.notifyDataSetChanged();
		// 若加载第一页则滚动到第一条条目
		if (activity.currentPage == 1) {
			activity.productList.setSelection(0);
		}
	}
}
