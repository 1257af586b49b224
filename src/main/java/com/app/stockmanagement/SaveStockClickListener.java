/*
 * Validates the add-stock form and, when every check passes, collects its fields into the
 * activity's shared value map and queues one HTTP request on the thread pool. Validation does not
 * stop at the first error: each failing field gets a hint and the flag is cleared, then a single
 * toast reports the failure. The map is written as it goes, so category, batch, unit and minimum
 * order are stored even when validation fails. When the company-info block is visible, only the
 * company details are sent; otherwise the stock itself is saved.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class SaveStockClickListener implements View.OnClickListener {
	SaveStockClickListener(AddStockActivity addStockActivity) {
		this.activity = addStockActivity;
	}

	final AddStockActivity activity;

	@Override
	public void onClick(View v) {
		// The chosen category id lives in the view's tag. Without it, no other field is checked.
		if (activity.sortText.getTag() == null) {
			Toast.makeText(activity.getApplicationContext(), "请选择分类！", Toast.LENGTH_SHORT).show();
		} else {

			activity.valueMap.put("productSort", activity.sortText.getTag().toString());
			activity.valueMap.put("batchNum", activity.batchText.getText().toString());
			boolean checkResult = true;
			// Quantity checks run on the trimmed text. The zero pattern matches forms such as "0",
			// "00", "0.", ".0" and "0.000". In the error cases the entered text is put in the tag
			// and the field is cleared, because a hint only shows on an empty field.
			if ("".equals(activity.stockText.getText().toString().trim())) {
				checkResult = false;
				activity.stockText.setHint("请填写库存量！");
			} else if (activity.stockText.getText().toString().trim().matches("0+\\.?0*|0*\\.0+")) {
				checkResult = false;
				activity.stockText.setHint("库存量不能为零！");
				activity.stockText.setTag(activity.stockText.getText());
				activity.stockText.setText("");
			} else {
				// Decimal places are counted from the dot onward, including the dot, so more than
				// three places means a length above 4. For example, "1.2345" gives ".2345" (5) and
				// is rejected, while "1.234" gives ".234" (4) and is accepted.
				if (activity.stockText.getText().toString().trim().contains(".")) {
					if (activity.stockText.getText().toString()
							.trim()
							.substring(
									activity.stockText.getText().toString().trim().indexOf("."))
							.length() > 4) {
						checkResult = false;
						activity.stockText.setHint("库存量最多保留三位小数！");
						activity.stockText.setTag(activity.stockText.getText());
						activity.stockText.setText("");
					} else {
						activity.stockText.setTag(activity.stockText.getText());
						activity.valueMap
								.put("stock", activity.stockText.getText().toString());
					}
				} else {
					activity.stockText.setTag(activity.stockText.getText());
					activity.valueMap.put("stock", activity.stockText.getText().toString());
				}
			}
			activity.valueMap.put("unit", activity.unitText.getText().toString());
			activity.valueMap.put("min_order", activity.minText.getText().toString());

			if ("".equals(activity.priceText.getText().toString().trim())) {
				checkResult = false;
				activity.priceText.setHint("请填价格！");
			} else {
				try {
					// Only text that parses as a number is range-checked against 10000000; other
					// text is stored without the limit check.
					if (Double.parseDouble(activity.priceText.getText().toString().trim()) > 10000000) {
						checkResult = false;
						activity.priceText.setHint("单价不能大于一千万！");
					} else {
						activity.valueMap.put("price", activity.priceText.getText().toString());
					}
				} catch (NumberFormatException e) {
					activity.valueMap.put("price", activity.priceText.getText().toString());

				}

			}
			// The company fields are required only when their grandparent container is visible.
			if (((View) activity.comNameText.getParent().getParent()).getVisibility() == View.VISIBLE) {
				if ("".equals(activity.comNameText.getText().toString().trim())) {
					checkResult = false;
					activity.comNameText.setHint("请填写公司名称");
				}

				if ("".equals(activity.linkManText.getText().toString().trim())) {
					checkResult = false;
					activity.linkManText.setHint("请填写联系人");
				}
				if ("".equals(activity.linkWayText.getText().toString().trim())) {
					checkResult = false;
					activity.linkWayText.setHint("请填写联系方式");
				}
			}

			if (checkResult) {
				// The spec string joins the selected tags. A tagged spec with page size 1 adds
				// "|:value:", and any other tagged spec adds "|title=value". A spec with no tag of
				// its own, but with sub-items and a page size other than 1, adds "|title=value"
				// for each tagged sub-item. For example, a "Color" spec of page size 2 tagged
				// "red" yields "|Color=red".
				StringBuilder specBuilder = new StringBuilder();
				for (ProductQuery tempSpec : activity.tempList) {
					if (activity.tagMap.get(tempSpec.getTitle()) != null) {
						if (tempSpec.getPageSize() == 1) {
							specBuilder.append("|:");
							specBuilder.append(activity.tagMap.get(tempSpec.getTitle()));
							specBuilder.append(":");
						} else {
							specBuilder.append("|");
							specBuilder.append(tempSpec.getTitle());
							specBuilder.append("=");
							specBuilder.append(activity.tagMap.get(tempSpec.getTitle()));
						}
					} else if (tempSpec.getItems() != null && tempSpec.getPageSize() != 1) {
						for (ProductQuery tempItem : tempSpec.getItems()) {
							if (activity.tagMap.get(tempItem.getTitle()) != null) {
								specBuilder.append("|");
								specBuilder.append(tempItem.getTitle());
								specBuilder.append("=");
								specBuilder.append(activity.tagMap.get(tempItem.getTitle()));
							}
						}
					}
				}
				activity.valueMap.put("speic", specBuilder.toString());
				activity.valueMap.put("proData", activity.dateText.getText().toString());
				activity.valueMap.put("proCompany", activity.proComText.getText().toString());
				activity.valueMap.put("brand", activity.brandText.getText().toString());
				activity.valueMap.put("frides", activity.friDesText.getText().toString());
				activity.valueMap.put("address", activity.addressText.getText().toString());
				// Checkbox states are sent as "1" for checked and "0" for unchecked.
				if (activity.recommendBox.isChecked()) {
					activity.valueMap.put("recommend", "1");
				} else {
					activity.valueMap.put("recommend", "0");
				}
				if (activity.sellNowBox.isChecked()) {
					activity.valueMap.put("sellNow", "1");
				} else {
					activity.valueMap.put("sellNow", "0");
				}

				activity.valueMap.put("descript", activity.descriptEdit.getText().toString());
				// A missing image tag is sent as an empty path.
				activity.valueMap.put("imgPath", activity.fileText.getTag() == null ? "" : activity.fileText.getTag().toString());
				activity.valueMap.put("power", activity.powerText.getTag().toString());
				// Either request runs on the thread pool; this method neither waits for nor reads
				// its result.
				if (((View) activity.comNameText.getParent().getParent()).getVisibility() == View.VISIBLE) {
					Map<String, String> com = new HashMap<String, String>();
					com.put("companyName", activity.comNameText.getText().toString());
					com.put("linkMan", activity.linkManText.getText().toString());
					com.put("linkNum", activity.linkWayText.getText().toString());
					HttpRequestTask httpTask = new HttpRequestTask(AppConfig.baseUrl + "android_index/globaladdCompanyInfo.htmls",
							2, com, "addcompany", 1);
					ThreadPool.execute(httpTask);
				} else {
					HttpRequestTask httpTask = new HttpRequestTask(AppConfig.baseUrl + "android_stock/addstocksaveStock.htmls",
							2, activity.valueMap, "savepro", 1);
					ThreadPool.execute(httpTask);
				}
				activity.setRightButton("发布", null);
			} else {
				// Focus moves to the field sent as proCompany, whichever check failed.
				activity.proComText.requestFocus();
				Toast.makeText(activity.getApplicationContext(), "您输入的信息有误，请仔细检查后再提交！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
