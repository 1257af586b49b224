/*
 * Sends the goods-van stock ids held in activity.label to the URL in params[0]. On success it
 * records in activity.pageIndex whether params[1] asked to return the goods to stock ("back",
 * giving 1) or to send them ("send", giving 2). onPostExecute checks pageIndex before the result
 * code, so a successful action reports the server's count; for example, 3 gives a message about 3
 * batches. Every path ends by posting showErrorTask, which shows activity.tipMessage.
 */
package com.al.productordersell.activity;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BatchStockTask extends BaseAsyncTask {

	final ProductOrderGoodsVanActivity activity;

	public BatchStockTask(ProductOrderGoodsVanActivity activity, Context context) {
		super(context, activity);
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// pageIndex is reset first, so a failed or zero result never falls into the success branch
		// of an earlier run.
		activity.pageIndex = 0;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("stockIds", activity.label);
		HttpRequestTask requestTask = new HttpRequestTask(params[0], 2, map, "sampleuser", 1);
		Integer result;
		try {
			JSONObject item = requestTask.request();
			if (item != null) {
				result = item.getInt("isok");
				if (result > 0) {
					if (params[1].equals("back")) {
						activity.pageIndex = 1;
					}
					if (params[1].equals("send")) {
						activity.pageIndex = 2;
					}
				}
			} else {
				result = -1;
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
		if (activity.pageIndex == 2) {
			activity.currentPage = 0;
			activity.loadGoodsVanList();
			activity.tipMessage = result + "批货物发货成功！";
		} else if (activity.pageIndex == 1) {
			activity.currentPage = 0;
			activity.loadGoodsVanList();
			activity.tipMessage = result + "批货物退回库存成功！";
		} else if (result == -3) {
			activity.tipMessage = "操作失败，服务器出错！";
		} else if (result == 0) {
			// A zero result also reloads the list from page 0, just as the success cases do.
			activity.currentPage = 0;
			activity.loadGoodsVanList();
			activity.tipMessage = "操作失败，该库存不能执行此操作！";
		} else if (result == -2) {
			activity.tipMessage = "信息解析错误！";
		} else if (result == -1) {
			activity.tipMessage = "连接错误，请检查您的网络连接";
		}
		ProductOrderGoodsVanActivity.uiHandler.post(activity.showErrorTask);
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
