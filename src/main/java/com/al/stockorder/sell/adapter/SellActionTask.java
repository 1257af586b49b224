/*
 * Runs one seller action in the background on a row of the adapter's list and applies the outcome
 * to StockOrderSellActivity. doInBackground takes the URL, the row index and an action name,
 * stores the index in host.lastIndex, posts the row's id, and turns the server's isok plus the
 * action into one result code. onPostExecute then maps that code to a list edit on the activity
 * and a message, finding the row again through host.lastIndex.
 */
package com.al.stockorder.sell.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.stockorder.sell.activity.StockOrderSellActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供货操作AsyncTask
 *
 */
class SellActionTask extends BaseAsyncTask {
	final SellOrderAdapter host;

	public SellActionTask(SellOrderAdapter host, Context context) {
		super(context, host.sellWidget);
		this.host = host;
	}

	private void showMessage(String msg) {
		((StockOrderSellActivity) this.activity).showMessage(msg);
	}

	@Override
	protected Integer doInBackground(String... params) {
		// 参数顺序依次为url、列表索引、操作类型
		int result = 0;
		// The index is kept on the adapter so that onPostExecute edits the same row.
		this.host.lastIndex = Integer.parseInt(params[1]);
		Map<String, String> map = new HashMap<String, String>();
		// Actions on a whole order send the id as rootIndentId. close, send, intogoodsvan and any
		// other action send it as indentId.
		if (params[2].equals("closeroot") || params[2].equals("revoke")
				|| params[2].equals("refuserevoke")
				|| params[2].equals("agreerevoke"))
			map.put("rootIndentId",
					((Map) this.host.items.get(this.host.lastIndex)).get("id")
							.toString());
		else
			map.put("indentId",
					((Map) this.host.items.get(this.host.lastIndex)).get("id")
							.toString());
		HttpRequestTask sellFormTask = new HttpRequestTask(params[0], 2, map,
				"YOUR_SIGN_KEY", 1);
		try {
			JSONObject jsonObject = sellFormTask.request();
			// A null reply becomes -3 and a JSONException becomes -2.
			if (jsonObject != null) {
				int resultCode = jsonObject.getInt("isok");
				result = resultCode;
				// isok 1 picks 1 to 7 by action, and an action name not listed keeps 1. isok 2
				// becomes 8 whatever the action. Other isok values, such as 0 or -1, pass through
				// unchanged.
				switch (resultCode) {
				case 1:
					if (params[2].equals("closeroot"))
						result = 1;
					if (params[2].equals("revoke"))
						result = 2;
					if (params[2].equals("refuserevoke"))
						result = 3;
					if (params[2].equals("agreerevoke"))
						result = 4;
					if (params[2].equals("close"))
						result = 5;
					if (params[2].equals("send"))
						result = 6;
					if (params[2].equals("intogoodsvan"))
						result = 7;
					break;
				case 2:
					result = 8;
					break;
				}
			} else {
				result = -3;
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
		// 0 is a server failure, and a value with no branch below shows nothing.
		if (result == 0)
			showMessage("操作失败，服务器出错！");
		else if (result == 1) {
			((StockOrderSellActivity) this.activity)
					.removeChildren(host.lastIndex);// 移除子订单
			showMessage("成功关闭订单！");
		} else if (result == 2) {
			((StockOrderSellActivity) this.activity).updateStatus(host.lastIndex, -2,0);
			showMessage("你已申请撤销该订单，等待求购商回应！");
		} else if (result == 3) {
			((StockOrderSellActivity) this.activity).updateStatus(host.lastIndex, 3,3);
			showMessage("您已拒绝求购商的结束交易申请！");
		} else if (result == 4) {
			((StockOrderSellActivity) this.activity)
					.removeChildren(host.lastIndex);
			showMessage("您已同意求购商的结束交易申请！");
		} else if (result == 5 || result == 8) {
			((StockOrderSellActivity) this.activity).removeIndent(
					this.host.lastIndex, result == 8 ? 1 : 0);
			// Result 5 removed only the row, while 8 passed operationType 1, which removes the row
			// together with its parent order: a child at 4 whose parent sits at 2 loses both rows.
			showMessage(result == 8 ? "成功关闭订单" : "成功关闭产品！");
		} else if (result == 6) {
			((StockOrderSellActivity) this.activity).updateSellStatus(
					this.host.lastIndex, 1, 0);
			showMessage("发货成功！");

		} else if (result == 7) {
			((StockOrderSellActivity) this.activity).updateSellStatus(
					this.host.lastIndex, 3, 0);
			showMessage("成功放入待发火车！");
		} else if (result == -1) {
			((StockOrderSellActivity) this.activity).reload();
			// A -1 reply means the order changed on the server, so reload() fetches the whole list
			// again instead of editing one row.
			showMessage("该订单状态已更新！");
		}else if (result == -2) {
			showMessage("信息解析错误！");
		}
		else if (result == -3) {
			showMessage("连接错误，请检查您的网络连接");
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}
}
