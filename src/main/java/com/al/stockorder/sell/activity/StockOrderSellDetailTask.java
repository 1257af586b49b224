/*
 * Runs one seller order action as an async task: closing the root order, revoking, refusing or
 * agreeing to a revoke, closing a product, or sending. It reports the outcome as a toast. execute
 * takes three strings: the request URL, a row index into the activity's orderList, and the action
 * name. doInBackground turns the server's isok value into a result code, and onPostExecute maps
 * that code to a message, reloading the detail screen after success.
 */
package com.al.stockorder.sell.activity;

import android.content.Context;
import android.widget.Toast;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class StockOrderSellDetailTask extends BaseAsyncTask {

	final StockOrderSellDetailActivity activity;

	public StockOrderSellDetailTask(StockOrderSellDetailActivity activity,
			Context context) {
		super(context, activity);
		this.activity = activity;
	}

	private void showToast(String text) {
		Toast.makeText(activity.getApplicationContext(), text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Integer doInBackground(String... params) {

		int result;
		Map requestParams = new HashMap();
		// Whole-order actions send the root order id. The others send the id of the order at row
		// params[1], so params[1] must be a valid index into orderList.
		if (params[2].equals("closeroot") || params[2].equals("revoke")
				|| params[2].equals("refuserevoke")
				|| params[2].equals("agreerevoke")) {
			requestParams.put("rootIndentId", activity.rootIndentId + "");
		} else {
			requestParams
					.put("indentId", ((Map) activity.orderList
							.get(Integer.parseInt(params[1]))).get("id")
							+ "");
		}

		HttpRequestTask requestTask = new HttpRequestTask(params[0],
				2, requestParams, "jany", 1);
		try {
			JSONObject json = requestTask.request();
			// A null reply means the request failed and gives -3. A malformed reply gives -2.
			if (json != null) {
				result = json.getInt("isok");
				// With isok 1 the code becomes the action's number: closeroot 1, revoke 2,
				// refuserevoke 3, agreerevoke 4, close 5, send 6. An unlisted action stays at 1.
				// isok 2 becomes 8, and any other value, such as 0 or -1, passes through
				// unchanged.
				if (result == 1) {
					if (params[2].equals("closeroot")) {
						result = 1;
					}
					if (params[2].equals("revoke")) {
						result = 2;
					}
					if (params[2].equals("refuserevoke")) {
						result = 3;
					}
					if (params[2].equals("agreerevoke")) {
						result = 4;
					}
					if (params[2].equals("close")) {
						result = 5;
					}
					if (params[2].equals("send")) {
						result = 6;
					}
				} else if (result == 2) {
					result = 8;
				}
			} else {
				// 出现连接错误
				result = -3;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = -2;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// For example, send with isok 1 returns 6, so the detail reloads and shows the sent
		// message. Codes not listed here show nothing.
		if (result == 0) {
			showToast("操作失败，服务器出错！");
		} else if (result == 1) {
			activity.loadDetail();
			showToast("成功关闭订单！");
		}else if (result == 2) {
			activity.loadDetail();
			showToast("你已申请撤销该订单，等待求购商回应！");
		}else if (result == 3) {
			activity.loadDetail();
			showToast("您已拒绝求购商的结束交易申请！");
		}else if (result == 4) {
			activity.loadDetail();
			showToast("您已同意求购商的结束交易申请！");
		}else if (result == 5 || result == 8) {
			// Code 8 is the server reporting that the whole order closed, so it uses the
			// order-closed text instead of the product-closed text.
			String mes = result == 8?"成功关闭订单":"成功关闭产品！";
			activity.loadDetail();
			showToast(mes);
		}else if (result == 6) {
			activity.loadDetail();
			showToast("发货成功！");
		
		}else if (result == -1) {
			activity.loadDetail();
			showToast("该订单状态已更新！");
		} else if (result == -2) {
			showToast("信息解析错误！");
		} else if (result == -3) {
			showToast("连接错误，请检查您的网络连接");
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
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
