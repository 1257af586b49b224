/*
 * Runs an order or product action request off the UI thread and reports the outcome.
 * doInBackground takes the URL, a list position and an action key, builds the id parameter and
 * posts it. It then folds the server's isok and the action key into one integer code, which
 * onPostExecute turns into a toast and, for most codes, a reload of the detail screen.
 */
package com.al.stockorder.buy.activity;

import android.content.Context;
import android.widget.Toast;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责订单产品操作的异步请求
 */
class IndentActionTask extends BaseAsyncTask {
	final StockOrderBuyDetailActivity activity;
	
	public IndentActionTask(StockOrderBuyDetailActivity activity, Context context) {
		super(context, activity);
		this.activity = activity;
	}

	private void showToast(String str) {
		Toast.makeText(this.activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected Integer doInBackground(String... params) {
		Map map = new HashMap();
		// Order-wide actions send the activity's rootIndentId. Any other action, such as close or
		// recieve, sends the id of the indentList entry at params[1], so params[1] must parse to a
		// valid index.
		if(params[2].equals("closeroot") || params[2].equals("revoke") ||
				params[2].equals("refuserevoke") || params[2].equals("agreerevoke")
				|| params[2].equals("remind")){
			map.put("rootIndentId", activity.rootIndentId+"");
		}else{
			map.put("indentId", ((Map) this.activity.indentList.get(Integer.parseInt(params[1]))).get("id")+"");
		}
		HttpRequestTask task = new HttpRequestTask(params[0],
				2, map, "jany", 1);
		// Result codes are 1 to 7 for a successful action, 8 for a closed order, -2 for a parse
		// error and -3 for no response; any other isok value passes through unchanged.
		Integer integer = 0;
		try {
			JSONObject json = task.request();
			if(json != null){
				integer = json.getInt("isok");
				// On isok 1 the action key picks the code, so "remind" gives 6 and "recieve" gives
				// 7; a key matching none of them leaves 1.
				if(integer == 1){
					if(params[2].equals("closeroot"))integer = 1; 
					if(params[2].equals("revoke"))integer = 2; 
					if(params[2].equals("refuserevoke"))integer = 3; 
					if(params[2].equals("agreerevoke"))integer = 4; 
					if(params[2].equals("close"))integer = 5; 
					if(params[2].equals("remind"))integer = 6; 
					if(params[2].equals("recieve"))integer = 7; 
				}else if(integer == 2){
					// isok 2 becomes 8, which onPostExecute shows as a closed order together with
					// a reload.
					integer = 8;
				}
			}else{
				// A null response counts as a connection error.
				integer = -3;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			integer = -2;
		}
		return integer;
	}
	
	@Override
	protected void onPostExecute(Integer integer) {
		super.onPostExecute(integer);
		// Codes that change order state call loadDetail before their toast. Remind (6) and the
		// error codes only show a toast, and codes not listed here show nothing.
		if(integer == 0){
			this.showToast("操作失败，服务器出错！");
		}else if(integer == 1){
			this.activity.loadDetail();
			this.showToast("成功关闭订单！");
		}else if(integer == 2){
			this.activity.loadDetail();
			this.showToast("你已申请撤销该订单，等待求购商回应！");
		}else if(integer == 3){
			this.activity.loadDetail();
			this.showToast("您已拒绝求购商的结束交易申请！");
		}else if(integer == 4){
			this.activity.loadDetail();
			this.showToast("您已同意求购商的结束交易申请！");
		}else if(integer == 5 || integer == 8){
			String msg = "成功关闭产品！";
			if(integer == 8)msg = "成功关闭订单";
			this.activity.loadDetail();
			this.showToast(msg);
		}else if(integer == 6){
			this.showToast("提醒成功！");
		}else if(integer == 9){
			this.showToast("每日最多发送两次提醒！");
		}else if(integer == 7){
			this.activity.loadDetail();
			this.showToast("收货成功！");
		}else if(integer == -1){
			this.activity.loadDetail();
			this.showToast("该订单状态已更新！");
		}else if(integer == -2){
			this.showToast("信息解析错误！");
		}else if(integer == -3){
			this.showToast("连接错误，请检查您的网络连接");
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
}
