/*
 * Deletes one address on a background thread. doInBackground takes the request URL and the list
 * position as strings, records the position on the owning AddressAdapter, posts that address's id
 * as "locationId", and returns the server's "isok" value, or -2 when the JSON cannot be read.
 * onPostExecute then runs on the UI thread. For 1 it asks the hosting ManageAddressListActivity to
 * drop the row at the adapter's selectedPosition, and every handled code shows a message through
 * that same activity.
 */
package com.al.membercenter.locationmanage;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//删除地址
class DeleteAddressTask extends BaseAsyncTask {
	final AddressAdapter owner;
	public DeleteAddressTask(AddressAdapter adapter, Context context) {
		// The adapter's itemListener is handed to BaseAsyncTask as its second argument.
		super(context, adapter.itemListener);
		this.owner = adapter;
	}
	
	private void showMessage(String msg) {
		((ManageAddressListActivity) activity).showMessage(msg);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Integer doInBackground(String... params) {
		int isok = 0;
		
        // params[1] is parsed here and again for the lookup below, so it must be a decimal index
        // within owner.addresses or parseInt/get throws before any request is sent.
        owner.selectedPosition = Integer.parseInt(params[1]);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("locationId", ((Map<String, Object>)owner.addresses.get(Integer.parseInt(params[1]))).get("id").toString());
        
        HttpRequestTask httpRequest = new HttpRequestTask(params[0], 2, parameters, "demo", 1);
        try {
            JSONObject json = httpRequest.request();
            // Turning the int into text and back gives the same number; a reply without an integer
            // "isok" throws JSONException and ends in the -2 branch.
            isok  = Integer.parseInt(json.getInt("isok") + "");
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
		
		//1：成功，0：失败，-1：服务器出错，-2：解析错误
		if (result == 1) {
			((ManageAddressListActivity) activity).deleteAddress(owner.selectedPosition);
			showMessage("删除成功！");
		} else if (result == 0) {
			showMessage("删除失败，经营地址不能全部删除！");
		} else if (result == -1) {
			showMessage("服务器出错！");
		} else if (result == -2) {
			showMessage("信息解析错误！");
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}
