/*
 * Submits one action on a purchase order by posting the row's "id" to the URL in params[0].
 * params[2] names the action as "agree", "refuse", "repeat", "cancel" or "end". doInBackground
 * turns a success reply into a code for that action. onPostExecute then runs on the UI thread,
 * copies the row index to the adapter, and asks ProductOrderBuyActivity to remove or restate that
 * row or to reload the list. The adapter's callback is passed to BaseAsyncTask.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productorderbuy.activity.ProductOrderBuyActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//提交订单操作：同意、拒绝、重复、取消、结束交易申请
class OrderActionTask extends BaseAsyncTask {
	final ProductOrderBuyAdapter owner;
	private int index;
	public OrderActionTask(ProductOrderBuyAdapter adapter, Context context) {
		super(context, adapter.callback);
		this.owner = adapter;
	}
	
	private void showMessage(String msg) {
		((ProductOrderBuyActivity) activity).showToast(msg);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Integer doInBackground(String... params) {
		int isok = 0;
		
        // Kept on this task and copied to the adapter in onPostExecute, so this row is updated
        // even if another task starts meanwhile.
        index = Integer.parseInt(params[1]);
        HashMap<String, String> parameters = new HashMap<String, String>();
        // params[1] must index owner.items, and the item's "id" must already be a String.
        parameters.put("productOrderId", (String) ((Map)owner.items.get(Integer.parseInt(params[1]))).get("id"));
        
        HttpRequestTask httpRequest = new HttpRequestTask(params[0], 2, parameters, "demo", 1);
        try {
            JSONObject json = httpRequest.request();
            
            if (json != null) {
	            //服务器返回的状态
	        	isok  = Integer.parseInt(json.getInt("isok") + "");
	        	
	            // With isok 1 the action picks the code, e.g. "refuse" gives 2 and "end" gives 5;
	            // an action matching none of the five keeps 1 and is handled like "agree".
	            if (isok == 1) {
		            //同意对方的结束交易申请
		            if (params[2].equals("agree")) {
		            	isok = 1;
		            }
		            
		            //拒绝对方的结束交易申请
		            if (params[2].equals("refuse")) {
		            	isok = 2;
		            }
		            
		            //重复申请结束交易
		            if (params[2].equals("repeat")) {
		            	isok = 3;
		            }
		            
		            //取消结束交易申请
		            if (params[2].equals("cancel")) {
		            	isok = 4;
		            }
		            
		            //成功申请结束交易
		            if (params[2].equals("end")) {
		            	isok = 5;
		            }
	            }
	            
            } else {
            	//连接错误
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
	protected void onCancelled() {
		super.onCancelled();
	}
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// The index saved by this task is written to the adapter before any branch uses it.
		owner.index = index;
		
		// Code 1 removes the row, while codes 2 to 6 keep it and pass three status strings to
		// updateOrderStatus; "repeat" and "end" send the same three.
		if (result == 0) {
			showMessage("操作失败，服务器出错！");
			
		} else if (result == 1) {//同意对方的结束交易申请
			((ProductOrderBuyActivity) activity).removeOrder(owner.index);
			showMessage("您同意了对方的结束交易申请！");
			
		} else if (result == 2) {//拒绝对方的结束交易申请
			((ProductOrderBuyActivity) activity).updateOrderStatus(owner.index, "-2", "0", "-1");
			showMessage("您拒绝了对方的结束交易申请！");
			
		} else if (result == 3) {//重复结束交易申请
			((ProductOrderBuyActivity) activity).updateOrderStatus(owner.index, "0", "-2", "0");
			showMessage("您已重复申请结束交易！");
			
		} else if (result == 4) {//取消结束交易申请
			((ProductOrderBuyActivity) activity).updateOrderStatus(owner.index, "0", "0", "0");
			showMessage("您取消了结束交易申请！");
			
		} else if (result == 5) {//成功结束交易申请
			((ProductOrderBuyActivity) activity).updateOrderStatus(owner.index, "0", "-2", "0");
			showMessage("成功申请结束交易！");
			
		} else if (result == 6) {
			((ProductOrderBuyActivity) activity).updateOrderStatus(owner.index, "-2", "0", "1");
			showMessage("您同意了对方的结束交易申请，收货后即可完成订单！");
			
		} else if (result == -1) {//订单状态已变化，重新加载列表
			((ProductOrderBuyActivity) activity).setPage(0);
			((ProductOrderBuyActivity) activity).loadOrders("getbuyorderlist");
			// Paging is reset to the first page and the buy-order list reloaded, since the row's
			// state on screen no longer matches the server.
			showMessage("操作失败，该订单状态已更新！");
			
		} else if (result == -2) {
			showMessage("信息解析错误！");
		} else if (result == -3) {
			showMessage("连接错误，请检查您的网络连接");
		}
	}
}
