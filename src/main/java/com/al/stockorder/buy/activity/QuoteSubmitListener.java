/*
 * Validates the quote form and sends it. It checks the overall total field, then walks buyList,
 * reading each row's price and total from pendingMap and collecting valid rows into comma-joined
 * price, id and total lists. With no problem found it queues the quote request on the thread pool;
 * otherwise it shows one toast for the last problem found.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QuoteSubmitListener implements OnClickListener {
	final StockOrderBuyQuoteActivity activity;
	QuoteSubmitListener(StockOrderBuyQuoteActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		// flag holds one error code: 0 for none, 1 for an empty overall total, 2 for a row missing
		// its price or total, and 3 for a price out of range. A later row overwrites an earlier
		// code.
		int flag = 0;
		if (activity.totalPriceEdit.getText().toString().trim().equals("")) {
			flag = 1;
		}
		StringBuilder price = new StringBuilder();
		StringBuilder indentId = new StringBuilder();
		StringBuilder totalprices = new StringBuilder();
		for (Map map : (List<Map>) activity.buyList) {
			if (activity.pendingMap.get(map.get("id") + "price") != null && activity.pendingMap.get(map.get("id") + "total") != null) {
				// The range is exclusive at both ends: 0 and 10000000 are rejected, 9999999.99 is
				// accepted; a rejected row is skipped, not appended.
				if ((Double) activity.pendingMap.get(map.get("id") + "price") <= 0 || (Double) activity.pendingMap.get(map.get("id") + "price") >= 10000000) {
					flag = 3;
					continue;
				} 
				price.append(activity.pendingMap.get(map.get("id") + "price") + ",");
				indentId.append(map.get("id") + ",");
				totalprices.append(activity.pendingMap.get(map.get("id") + "total") + ",");
			} else {
				// e.g. row one missing its total and row two priced 0 leave flag 3, so only the
				// range toast appears.
				flag = 2;
			}
		}

		if (flag == 0) {
			String priceStr = price.toString();
			String indentIdStr = indentId.toString();
			String totalpricesStr = totalprices.toString();

			// Drops the trailing comma, so prices 2.5 and 3.0 become "2.5,3.0".
			priceStr = priceStr.length() > 0 ? priceStr.substring(0, priceStr.length() - 1) : priceStr;
			indentIdStr = indentIdStr.length() > 0 ? indentIdStr.substring(0, indentIdStr.length() - 1) : indentIdStr;
			totalpricesStr = totalpricesStr.length() > 0 ? totalpricesStr.substring(0, totalpricesStr.length() - 1) : totalpricesStr;

			String freightStr = activity.transPriceEdit.getText().toString().trim();
			// An empty freight field is sent as "0"; outTime is sent as typed, even when empty.
			freightStr = freightStr.equals("") ? "0" : freightStr;
			Map<String, String> argMap = new HashMap<String, String>();
			argMap.put("price", priceStr);
			argMap.put("totalprices", totalpricesStr);
			argMap.put("indentIds", indentIdStr);
			argMap.put("rootIndentId", activity.quoteMap.get("id").toString());
			argMap.put("freight", freightStr);
			argMap.put("outTime", activity.timeEdit.getText().toString());
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_stockorder/buysendQuote.htmls", 2, argMap, "quoteflagbuy", 1, activity, StockOrderBuyQuoteActivity.uiHandler, activity));
		} else {
			if (flag == 1) {
				Toast.makeText(activity.getApplicationContext(), "产品总额没有设置", Toast.LENGTH_SHORT).show();
			} else if (flag == 2) {
				Toast.makeText(activity.getApplicationContext(), "价格信息不完善！", Toast.LENGTH_SHORT).show();
			} else if (flag == 3) {
				Toast.makeText(activity.getApplicationContext(), "产品单价需大于0小于1千万", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
