/*
 * Validates the stock edit form and, if it passes, posts all fields to the stock update endpoint
 * on the ThreadPool under the savepro tag. Values gather in the activity's shared extraParams map,
 * so keys put before an early return stay there for the next attempt.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class SaveStockClickListener2 implements View.OnClickListener {

	final StockUpdateActivity activity;

	SaveStockClickListener2(StockUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.extraParams.put("productStockId", activity.productStockId);
		activity.extraParams.put("batchNum", activity.batchText.getText().toString());
		if ("".equals(activity.stockText.getText().toString().trim())) {
			Toast.makeText(activity.getApplicationContext(),
					"请填写库存量！", Toast.LENGTH_SHORT).show();
		}else if(activity.stockText.getText().toString().trim().matches("0+\\.?0*|0*\\.0+")){
			Toast.makeText(activity.getApplicationContext(),
					"请填写正确库存量！", Toast.LENGTH_SHORT).show();
		} else {
			if(activity.stockText.getText().toString().trim().contains(".")){
				// The substring runs from the point to the end, so a length above 4 means more
				// than three decimals: "1.2345" gives ".2345", length 5, and is rejected.
				if(activity.stockText.getText().toString().trim().substring(activity.stockText.getText().toString().trim().indexOf(".")).length()>4){
					Toast.makeText(activity.getApplicationContext(),
							"库存量最多保留三位小数！", Toast.LENGTH_SHORT).show();
					return;
				}else{
					activity.extraParams.put("stock", activity.stockText.getText().toString());
				}
			}else{
				activity.extraParams.put("stock", activity.stockText.getText().toString());
			}

			activity.extraParams.put("unit", activity.unitText.getText().toString());
			activity.extraParams.put("min_order", activity.minText.getText().toString());
			// An empty price stops the save; text that does not parse as a double falls into the
			// catch, which stores a fixed negotiation text as the price instead.
			try {
				if (("".equals(activity.priceText.getText().toString().trim()))) {
					Toast.makeText(
							activity.getApplicationContext(),
							"请填价格！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				double da = Double.parseDouble(activity.priceText.getText()
						.toString().trim());
				// The limit is exclusive: 10000000 is accepted, 10000000.01 is not.
				if ((da > 10000000)) {
					Toast.makeText(
							activity.getApplicationContext(),
							"单价不能大于一千万！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				activity.extraParams.put("price", activity.priceText
						.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
				activity.extraParams.put("price", "网上订货协商");
			}
			activity.extraParams.put("proData", activity.addDateText.getText().toString());
			activity.extraParams.put("proCompany", activity.procomText.getText().toString());
			activity.extraParams.put("brand", activity.brandText.getText().toString());
			activity.extraParams.put("freightdes", activity.freightText.getText().toString());
			activity.extraParams.put("address", activity.addressText.getText().toString());
			activity.extraParams.put("recommend", activity.recommendCheck.isChecked() ? "1" : "0");
			activity.extraParams.put("sellNow", activity.sellNowCheck.isChecked() ? "1" : "0");
			activity.extraParams.put("descript", activity.descriptText.getText().toString());
			// The tag is a String from the loaded data or an Integer from the openness dialog;
			// both give the same digits through toString.
			activity.extraParams.put("power", activity.powerText.getTag().toString());

			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_stock/stockupdate.htmls", 2,
					activity.extraParams, "savepro", 1));
		}
	}
}
