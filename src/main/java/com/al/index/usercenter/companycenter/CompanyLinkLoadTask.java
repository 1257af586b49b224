/*
 * Loads contact details for CompanyCenterActivity.rootId into the fragment's linkInfo on a worker
 * thread. On the UI thread it then writes a labelled text block and wires two clicks. The save
 * button gets SaveContactClickListener. The map label gets an ActivityClickListener that opens
 * BaiduMapManageAddressActivity with a Bundle of company name, phone, rootId and the address list.
 * fetchLinkInfo always returns null, so data passes only through fragment.linkInfo.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;
import android.os.Bundle;

import com.al.common.entity.AppConfig;
import com.al.common.plug_in.baidumap.BaiduMapManageAddressActivity;
import com.app.common.util.ActivityClickListener;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class CompanyLinkLoadTask extends AsyncTask
{
	final CompanyLinkFragment fragment;

	CompanyLinkLoadTask(CompanyLinkFragment fragment) {
		this.fragment = fragment;
	}

	protected String fetchLinkInfo(String... params) 
	{
		Map param = new HashMap();
		param.put("rootId", CompanyCenterActivity.rootId);

		try
		{
			// The response goes straight into the fragment field; a JSONException leaves the
			// previous value there.
			this.fragment.linkInfo=new HttpRequestTask(AppConfig.baseUrl+"android_companycenter/companylinkInfo.htmls",2,param,"",0).request();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * All six keys are read before setText, so a missing key means the text is not set and no
	 * listener is attached. If only "manageaddresslist" is missing, the text and save listener are
	 * set but the map click is not.
	 */
	protected void renderLinkInfo(String res) 
	{
		StringBuilder linkinfo=new StringBuilder();
		try 
		{
			linkinfo.append("联  系  人：").append(this.fragment.linkInfo.getString("linkman")).append("\n");
			linkinfo.append("电        话：").append(this.fragment.linkInfo.getString("phone")).append("\n");
			linkinfo.append("传        真：").append(this.fragment.linkInfo.getString("fax")).append("\n");
			linkinfo.append("电子邮箱：").append(this.fragment.linkInfo.getString("email")).append("\n");
			linkinfo.append("公司网址：").append(this.fragment.linkInfo.getString("webaddress")).append("\n");
			linkinfo.append("地        址：").append(this.fragment.linkInfo.getString("linkaddress"));
			this.fragment.linkWayView.setText(linkinfo.toString());
			// The listener holds this task to reach the fragment, and reads linkInfo on each
			// click.
			this.fragment.saveLinkManButton.setOnClickListener(new SaveContactClickListener(this));
			Bundle bundle=new Bundle();
			bundle.putString("companyname",CompanyCenterActivity.companyName);
			bundle.putString("telephone", this.fragment.linkInfo.getString("phone"));
			bundle.putString("rootId", CompanyCenterActivity.rootId);
			// The address array is passed as its JSON text under "liststr".
			bundle.putString("liststr", this.fragment.linkInfo.getJSONArray("manageaddresslist").toString());
			this.fragment.mapView.setOnClickListener(new ActivityClickListener(fragment.getActivity(), BaiduMapManageAddressActivity.class, bundle));
		} 
		catch (JSONException e){
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params){
		return fetchLinkInfo((String[])params);
	}

	@Override
	protected void onPostExecute(Object result){
		renderLinkInfo((String)result);
	}
}
