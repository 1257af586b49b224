/*
 * Deletes one withdrawn order. doInBackground posts the row's "id" as "productOrderId" and turns
 * the reply into a status code, and onPostExecute copies the row index to the adapter and reports
 * the outcome through the task's activity, which must be a ProductOrderBuyActivity. The adapter's
 * LoadingDialog is handed to BaseAsyncTask.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productorderbuy.activity.ProductOrderBuyActivity;
import com.al.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//删除该订单
class DeleteOrderTask extends BaseAsyncTask {
	final BackoutOrderAdapter owner;
	private int position;
	public DeleteOrderTask(BackoutOrderAdapter adapter, Context context, LoadingDialog progress) {
		super(context, progress);
		this.owner = adapter;
	}
	
	private void showMessage(String msg) {
		((ProductOrderBuyActivity) activity).showToast(msg);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Integer doInBackground(String... params) {
		int isok = 0;
		
        HashMap<String, String> parameters = new HashMap<String, String>();
        // Kept in the task and handed to the adapter in onPostExecute, so this row is removed.
        position = Integer.parseInt(params[1]);
        // params[1] must be an index within owner.items, and that item's "id" must already be a
        // String, since it is cast rather than converted.
        parameters.put("productOrderId", (String) ((Map)owner.items.get(Integer.parseInt(params[1]))).get("id"));
        HttpRequestTask httpRequest = new HttpRequestTask(params[0], 2, parameters, "demo", 1);
        try {
            JSONObject json = httpRequest.request();
            
            if (json != null) {
	            //服务器返回的状态
	        	isok  = Integer.parseInt(json.getInt("isok") + "");
	        	
	            if ((isok == 1) && params[2].equals("delete")) {
	            	isok = 1;
	            }
            } else {
            	//URL链接出错
            	isok = -3;
            }
            
            return isok;
        } catch (JSONException e) {
        	//信息解析错误
        	isok = -2;
        	e.printStackTrace();
        }
        return isok;
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		owner.position = position;
		
		// 0 is the server's own failure value; a code with no branch here, such as -1, ends the
		// task without any message.
		if (result == 0) {
			showMessage("操作失败，服务器出错！");
			
		} else if (result == 1) {//删除订单成功
			((ProductOrderBuyActivity) activity).removeOrder(owner.position);
			showMessage("删除订单成功！");
		} else if (result == -2) {
			showMessage("信息解析错误！");
		} else if (result == -3) {
			showMessage("连接错误，请检查您的网络连接");
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
