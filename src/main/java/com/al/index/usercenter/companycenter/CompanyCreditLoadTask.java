/*
 * Fetches a company's credit data for CompanyCenterActivity.rootId on a worker thread, then fills
 * three index labels and three tables of CompanyCreditFragment on the UI thread. doInBackground
 * calls fetchCredit, which keeps the response in the credit field and returns null. onPostExecute
 * then calls renderCredit, which ignores its argument and reads credit instead. buildRows turns
 * one JSON array into table rows and is called once for each of the three sections.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.TableRow;
import android.widget.TextView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyCreditLoadTask extends AsyncTask
{
	/**
	 * Written by fetchCredit on the worker thread and read by renderCredit afterwards; it is the
	 * only channel for the response, since the task's result is always null.
	 */
	private JSONObject credit = null;
	final CompanyCreditFragment fragment;

	CompanyCreditLoadTask(CompanyCreditFragment fragment)
	{
		this.fragment = fragment;
	}
	
	protected String fetchCredit(String... params)
	{
		Map param = new HashMap();
		param.put("rootId", CompanyCenterActivity.rootId);

		try
		{
			// The parsed response replaces credit; on a JSONException credit keeps its previous
			// value.
			credit=new HttpRequestTask(AppConfig.baseUrl+"android_companycenter/companygetCredit.htmls",2,param,"",0).request();
		} catch (JSONException e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds one row per array element, in array order, each with four 16sp cells: time, HP, MP,
	 * LP. An empty array gives an empty list. A missing key throws JSONException out of the loop,
	 * so no rows are returned for that array.
	 */
	public ArrayList buildRows(JSONArray arr) throws JSONException
	{
		ArrayList rows=new ArrayList<TableRow>();
		for(int i=0;i<arr.length();i++)
		{
			TableRow row=new TableRow(this.fragment.getActivity());
			row.setPadding(3, 0, 0, 0);
			JSONObject info=arr.getJSONObject(i);
			TextView time=new TextView(this.fragment.getActivity());
			// The 16 is in sp, so it follows the user's font scale.
			time.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			time.setText(info.getString("time"));
			row.addView(time);
			TextView up=new TextView(this.fragment.getActivity());
			up.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			up.setText(info.getString("HP"));
			row.addView(up);
			TextView down=new TextView(this.fragment.getActivity());
			down.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			down.setText(info.getString("MP"));
			row.addView(down);
			TextView model=new TextView(this.fragment.getActivity());
			model.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			model.setText(info.getString("LP"));
			row.addView(model);
			rows.add(row);
		}
		return rows;
	}


	/**
	 * Fills the sections in a fixed order: delivery period from "dp", quality from "qy", amount
	 * from "at". Rows are appended to the existing table children and never replace them. A
	 * JSONException stops the remaining steps, so sections after the failing key keep their old
	 * content.
	 */
	protected void renderCredit(String result) 
	{
		try 
		{
			JSONObject info=credit.getJSONObject("credit");
			this.fragment.jhNumText.setText("交货期指数："+info.getString("deliveryPeriod"));
			ArrayList arr=buildRows(info.getJSONArray("dp"));
			// Each row is added to the table only after the whole array has been built, so a bad
			// element leaves that table unchanged.
			for(Iterator i=arr.iterator();i.hasNext();)
			{
				this.fragment.jhTable.addView((TableRow)i.next());
			}
			this.fragment.zlNumText.setText("质量指数："+info.getString("quality"));
			arr=buildRows(info.getJSONArray("qy"));
			for(Iterator i=arr.iterator();i.hasNext();)
			{
				this.fragment.zlTable.addView((TableRow)i.next());
			}
			this.fragment.slNumText.setText("数量指数："+info.getString("amount"));
			arr=buildRows(info.getJSONArray("at"));
			for(Iterator i=arr.iterator();i.hasNext();)
			{
				this.fragment.slTable.addView((TableRow)i.next());
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		return fetchCredit((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		renderCredit((String)result);
	}
}
