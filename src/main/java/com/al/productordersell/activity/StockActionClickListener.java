/*
 * Collects the ids of checked, non-root goods-van items into activity.label as a comma-separated
 * list that keeps its trailing comma. It then asks for confirmation of a send or a
 * return-to-stock, depending on which button was clicked. When nothing is checked, it shows a tip
 * instead.
 */
package com.al.productordersell.activity;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

import java.util.List;
import java.util.Map;

class StockActionClickListener implements View.OnClickListener {

	final ProductOrderGoodsVanActivity activity;

	StockActionClickListener(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.label = "";
		for (Map<String, Object> item : (List<Map<String, Object>>) activity.orderItems) {
			// root and check are compared by their string form, so only the exact text "0" and "1"
			// count.
			if (item.get("root").toString().equals("0") && item.get("check").toString().equals("1")) {
				activity.label += item.get("id") + ",";
			}
		}
		if (activity.label.length() > 0) {
			switch (v.getId()) {
			case R.id.send:
				activity.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/sendStock.htmls", "send", "确定将待发货车中选中的货物发货？");
				break;
			case R.id.back:
				activity.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/backToStock.htmls", "back", "确定将待发货车中选中的货物退回到库存中？");
				break;
			default:
				break;
			}
		} else {
			activity.showTip("请选择您要操作的库存!");
		}
	}

}
