/*
 * Sends the edit screen's address in the background and reports the outcome. doInBackground builds
 * the request fields from the activity, adds locationId only for the update tag, and turns the
 * reply into a result code. onPostExecute shows the matching toast and finishes the activity on
 * every outcome.
 */
package com.al.membercenter.locationmanage;

import android.content.Context;
import android.widget.Toast;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressTask extends BaseAsyncTask{
	
	final ManageAddressEditActivity activity;
	private Context context;
	
	public SaveAddressTask(ManageAddressEditActivity activity,
			Context context) {
		super(context,activity);
		this.activity=activity;
		this.context=context;
	}
	
	private void showToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Result codes: 1 updated, 2 added, 0 for isok 0 or an unknown tag, -1 for other isok
		// values, 100 for no reply, 200 for a JSON error.
		int reason=1;
		Map<String,Object> args=new HashMap<String, Object>();
		args.put("latitude", activity.latLng.latitude+"");
		args.put("longitude", activity.latLng.longitude+"");
		
		args.put("province", activity.province);
		args.put("city", activity.city);
		args.put("area", activity.area);
		args.put("name", activity.addressNameView.getText().toString());
		args.put("remark", "");

		if (params[1].equals("updatemanageaddress")) {
			args.put("locationId", activity.locationId);
		} 
        
		// params[0] is the URL; request() returns the reply directly, so it blocks this background
		// thread.
		HttpRequestTask httptask=new HttpRequestTask(params[0], 2,args,"jany",1);
		
		try {
			JSONObject jResponse=httptask.request();
			if(jResponse!=null){
				int isok=jResponse.getInt("isok");
				// For example, isok 1 with tag addmanageaddress gives 2, isok 0 gives 0 whatever
				// the tag, and isok 5 gives -1.
				reason=(isok==1)?
					(params[1].equals("updatemanageaddress")?1://修改成功
					(params[1].equals("addmanageaddress")?2:0)):// 添加地址成功---否则为请求错误
					((isok==0)?0:-1);
			}else{
				reason=100;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reason=200;
		}
		
		return reason;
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

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		
		if(result==-100)showToast("获取当前位置失败！");
		if(result==-1)showToast("服务器出错！");
		else if(result==0)showToast("添加位置失败，每个公司最多添加5个公司位置");
		else if(result==1)showToast("经营地址修改成功！");
		else if(result==2)showToast("经营地址添加成功！");
		else if(result==200)showToast("信息解析错误！");
		else if(result==100)showToast("连接错误，请检查您的网络连接");
		
		// Runs after every code, failures included, so the screen closes either way.
		activity.finish();
	}
	
	
}
