/*
 * Click listener for the stock item screen's four buttons, branching on view id. Add opens the
 * add-stock dialog and end asks to finish shipping. Send and tovan ask for confirmation only when
 * some pending stock row is selected. Each dialog gets its endpoint URL and the activity's order
 * id; with nothing selected a 请选择库存！ message is posted instead.
 */
package com.al.productordersell.activity;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

import java.util.List;
import java.util.Map;

/**
 * 发货转移的点击事件实现
 * **/
class SellStockActionListener implements View.OnClickListener {
	final SellStockItemLoader loader;
	
	SellStockActionListener(SellStockItemLoader outer) {
		loader = outer;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			loader.activity.showAddStockDialog(AppConfig.baseUrl
					+ "android_productorder_s/addStock.htmls",
					loader.activity.orderId);
			break;
		case R.id.end:
			// The strings end, send and tovan are passed as the action name for each confirm
			// dialog.
			loader.activity.showConfirmDialog(AppConfig.baseUrl
					+ "android_productorder_s/finishStock.htmls",
					loader.activity.orderId,
					"end",
					"完成发货后 不能再录入生产订单库存、发货。确定完成发货吗？");
			break;
		case R.id.send:
			boolean flag = false;
			// A row counts as selected when its mode string equals 1; one such row is enough and
			// the loop does not stop early.
			for (Map data : (List<Map>) loader.activity.pendingList) {
				if (((String) data.get("mode")).equals("1")) {
					flag = true;
				}
			}
			if (flag) {
				loader.activity
						.showConfirmDialog(
								AppConfig.baseUrl
										+ "android_productorder_s/sendStock.htmls",
								loader.activity.orderId,
								"send", "确定将选中的库存发货？");
			} else {
				// The message is set before posting so that onErrorShown displays this text.
				loader.activity.message = "请选择库存！";
				ProductOrderSellStockItemActivity.handler
						.post(loader.activity.onErrorShown);
			}
			break;
		case R.id.tovan:
			boolean vanFlag = false;
			for (Map data : (List<Map>) loader.activity.pendingList) {
				if (((String) data.get("mode")).equals("1")) {
					vanFlag = true;
				}
			}
			if (vanFlag) {
				loader.activity
						.showConfirmDialog(
								AppConfig.baseUrl
										+ "android_productorder_s/addStockToGoodsVan.htmls",
								loader.activity.orderId,
								"tovan", "确定将选中的库存放入待发货车？");
			} else {
				loader.activity.message = "请选择库存！";
				ProductOrderSellStockItemActivity.handler
						.post(loader.activity.onErrorShown);
			}
			break;

		default:
			break;
		}
	}
}
