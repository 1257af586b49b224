/*
 * Runs a stock action for an order in the background and reports it on the UI thread; params hold
 * the URL, the action name and the order id. For "send" and "tovan", the ids of pending items with
 * mode 1 are joined by commas; any other action sends an empty id list. On a positive result,
 * doInBackground records the action in selectedIndex (1 for send, 2 for tovan, 3 for end), and
 * onPostExecute checks that before the result code to choose the message.
 */
package com.al.productordersell.activity;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SendStockTask extends BaseAsyncTask {

	final ProductOrderSellStockItemActivity activity;

	public SendStockTask(ProductOrderSellStockItemActivity activity, Context context) {
		super(context, activity);
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productOrderId", params[2]);
		String stockIds = "";
		if (params[1].equals("send") || params[1].equals("tovan")) {
			for (Map<String, Object> item : (List<Map<String, Object>>) activity.pendingList) {
				if (Integer.parseInt((String) item.get("mode")) == 1) {
					stockIds += (String) item.get("id") + ",";
				}
			}
		}
		// Drops the trailing comma, so "7,9," becomes "7,9", while an empty list stays empty.
		stockIds = stockIds.length() > 0 ? stockIds.substring(0, stockIds.length() - 1) : stockIds;
		map.put("stockIds", stockIds);
		HttpRequestTask requestTask = new HttpRequestTask(params[0], 2, map, "sampleuser", 1);
		Integer result;
		// selectedIndex is zeroed before the request, so a failure or JSON error never reuses the
		// previous run's action.
		activity.selectedIndex = 0;
		try {
			JSONObject item = requestTask.request();
			if (item != null) {
				result = item.getInt("isok");
				if (result > 0) {
					activity.selectedIndex = 0;
					if (params[1].equals("send")) {
						activity.selectedIndex = 1;
					}
					if (params[1].equals("tovan")) {
						activity.selectedIndex = 2;
					}
					if (params[1].equals("end")) {
						activity.selectedIndex = 3;
					}
				}
			} else {
				result = -1;
				activity.selectedIndex = 0;
			}
		} catch (JSONException e) {
			result = -2;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		activity.message = "";
		if (activity.selectedIndex == 1) {
			activity.loadStockDetails();
			activity.message = result + "个库存发货成功！";
		} else if (activity.selectedIndex == 2) {
			activity.loadStockDetails();
			activity.message = result + "个库存加入待发货车！";
		} else if (activity.selectedIndex == 3) {
			activity.loadStockDetails();
			activity.message = "完成订单操作成功！";
		} else if (result == -3) {
			activity.message = "操作失败，服务器出错！";
		} else if (result == 0) {
			// This branch posts its message and returns early, which gives the same single post
			// that every other branch gets from the last line.
			activity.loadStockDetails();
			activity.message = "操作失败，该订单库存状态已更新！";
			ProductOrderSellStockItemActivity.handler.post(activity.onErrorShown);
			return;
		} else if (result == -2) {
			activity.message = "信息解析错误！";
		} else if (result == -1) {
			activity.message = "连接错误，请检查您的网络连接";
		}
		ProductOrderSellStockItemActivity.handler.post(activity.onErrorShown);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
