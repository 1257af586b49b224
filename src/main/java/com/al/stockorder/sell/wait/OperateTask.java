/*
 * Background task that sends the selected ids to the send or back URL. It maps the reply to a
 * code: the server's isok, -1 when no JSON returns, or -2 when parsing fails. On a positive isok
 * it records 1 for back or 2 for send in operateResult. onPostExecute then reloads from page one
 * where needed and posts the tip. params are the URL and the action name.
 */
package com.al.stockorder.sell.wait;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

class OperateTask extends BaseAsyncTask {
	final IndentGoodsVanActivity activity;
	public OperateTask(IndentGoodsVanActivity activity, Context context) {
		super(context, activity);
		this.activity=activity;
	}

	@Override
	protected Integer doInBackground(String... params) {

		// Reset first, so an earlier success cannot colour this run's outcome.
		activity.operateResult = 0;
		Map mapTemp = new HashMap();
		mapTemp.put("indentids", activity.selectedIds);

		//请求执行发货或退回操作，返回json结果
		HttpRequestTask task = new HttpRequestTask(params[0], 2, mapTemp, "jdoe", 1);

		try
		{
			JSONObject jsonObj = task.request();
			if(jsonObj != null)
			{
				int isok = jsonObj.getInt("isok");
				// A positive isok is shown as the batch count in the tip, e.g. 3 yields a "3
				// batches" success message.
				if(isok > 0)
				{
					if(params[1].equals("back"))
					{
						activity.operateResult = 1;
					}

					if(params[1].equals("send"))
					{
						activity.operateResult = 2;
					}
				}

				return isok;
			}
			else
			{
				return -1;// 网络问题
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			return -2;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if(activity.operateResult == 2)
		{
			// Zeroing currentPage makes loadPage fetch page 1, so update clears and rebuilds the
			// list.
			activity.currentPage = 0;
			activity.loadPage("indentgoodsvanlist");
			activity.tipMessage = result + "批货物发货成功！";
		}
		else
			// 退回成功
		if(activity.operateResult == 1)
		{
			activity.currentPage = 0;
			activity.loadPage("indentgoodsvanlist");
			activity.tipMessage = result + "批货物退回成功！";
		}
		else if(result==-3)
		{
			activity.tipMessage = "操作失败，服务器出错！";
		}
		else if(result==0)
		{
			// A zero from the server also reloads, so the list reflects the current stock.
			activity.currentPage = 0;
			activity.loadPage("indentgoodsvanlist");
			activity.tipMessage = "操作失败，您选中的库存不能执行此操作！请刷新列表！";
		}
		else if(result==-2)
		{
			activity.tipMessage = "信息解析错误！";
		}
		else if(result==-1)
		{
			activity.tipMessage = "连接错误，请检查您的网络连接";
		}

		// The tip is posted whatever the outcome.
		IndentGoodsVanActivity.uiHandler.post(activity.showTipRunnable);

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
	}

}
