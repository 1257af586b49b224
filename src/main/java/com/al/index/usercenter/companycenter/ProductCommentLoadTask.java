/*
 * Requests comments with ProductDetilActivity.productParams and reads the array at comments.list.
 * Each element becomes a map that is collected in loaded, a list private to this task. The
 * fragment's shared list changes only in onPostExecute on the UI thread. If a JSONException
 * occurs, elements parsed before it stay in loaded and are still shown.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;

import com.app.R;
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
 * Loads comments in the background, then appends them to the fragment's list and refreshes the
 * adapter on the UI thread.
 */
class ProductCommentLoadTask extends AsyncTask
{
	final ProductCommentFragment fragment;
	/**
	 * Filled only on the worker thread and handed to the fragment only in refreshAdapter.
	 */
	private final List<Map<String,Object>> loaded=new ArrayList<Map<String,Object>>();

	ProductCommentLoadTask(ProductCommentFragment fragment) {
		this.fragment = fragment;
	}

	protected String fetchComments(String... params)
	{
		JSONArray list;
		try
		{
			list=new HttpRequestTask(AppConfig.baseUrl+"android_index/productcommemt.htmls",2,ProductDetilActivity.productParams,"",0).request()
					.getJSONObject("comments").getJSONArray("list");
			Map<String,Object> data=null;
			JSONObject commentInfo=null;
			for(int i=0;i<list.length();i++)
			{
				// Each element gets a fresh map. A score outside 0 to 5 matches no case, so its
				// map has no "star" entry.
				data=new HashMap<String,Object>();
				commentInfo=list.getJSONObject(i);
				// score 5..0 maps to star_1..star_6
				switch(commentInfo.getInt("score"))
				{
					case 5:
						data.put("star",R.drawable.star_1);
						break;
					case 4:
						data.put("star",R.drawable.star_2);
						break;
					case 3:
						data.put("star",R.drawable.star_3);
						break;
					case 2:
						data.put("star",R.drawable.star_4);
						break;
					case 1:
						data.put("star",R.drawable.star_5);
						break;
					case 0:
						data.put("star",R.drawable.star_6);
						break;
				}
				// The "ptime" value is shown in the comment_com view through the "com" key.
				data.put("com",commentInfo.getString("ptime"));
				data.put("mark",commentInfo.getString("marks"));
				data.put("info",commentInfo.getString("info"));
				// Added only after all fields are read, so an element with a missing key is left
				// out entirely.
				loaded.add(data);
			}
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		// Always null; the parsed rows travel through loaded instead.
		return null;
	}
	
	protected void refreshAdapter(String result)
	{
		// Appends rather than replaces, then notifies the adapter so the list redraws.
		this.fragment.comments.addAll(loaded);
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		return fetchComments((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		refreshAdapter((String)result);
	}
}
