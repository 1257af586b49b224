/*
 * Loads consults for ProductShopFragment with ProductDetilActivity.productParams, reading the
 * array at consults.list. Each element becomes a map with num, time, q and a, collected in the
 * task's own loaded list. The fragment's items list is updated only on the UI thread in
 * refreshAdapter. Elements parsed before a JSONException are kept and shown.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;
import android.text.Html;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.usercenter.ProductDetilActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads consults in the background, then appends them to the consult list and refreshes the
 * adapter on the UI thread.
 */
class ProductConsultLoadTask extends AsyncTask
{
	final ProductShopFragment fragment;
	private final List<Map<String,Object>> loaded=new ArrayList<Map<String,Object>>();

	ProductConsultLoadTask(ProductShopFragment fragment) {
		this.fragment = fragment;
	}

	protected String fetchConsults(String... params)
	{
		JSONArray arr=null;
		try
		{
			arr=(new HttpRequestTask(AppConfig.baseUrl+"android_index/productconsult.htmls",2,ProductDetilActivity.productParams,"",0).request()
					.getJSONObject("consults").getJSONArray("list"));
			Map<String,Object> data=null;
			for(int i=0;i<arr.length();i++)
			{
				data=new HashMap<String,Object>();
				JSONObject consult=arr.getJSONObject(i);
				data.put("num", consult.getString("num"));
				data.put("time", consult.getString("ctime"));
				// For example, quest "size?" is stored as "Q:size?".
				data.put("q", "Q:"+consult.getString("quest"));
				// The answer is wrapped in a font tag and parsed into a Spanned, so "A:" and the
				// answer show in #FC0707. Any markup inside the answer text is parsed as well.
				data.put("a", Html.fromHtml("<font color=\"#FC0707\">A:"+consult.getString("answer")+"</font>"));
				// Added only after all four fields are read, so an element with a missing key is
				// dropped whole.
				loaded.add(data);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}		
		return null;
	}

	protected void refreshAdapter(String result)
	{
		// Appends to the fragment's list and notifies its adapter.
		this.fragment.items.addAll(loaded);
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		return fetchConsults((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		refreshAdapter((String)result);
	}
}
