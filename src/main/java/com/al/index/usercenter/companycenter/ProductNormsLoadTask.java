/*
 * Builds the spec text for a product. On the worker thread it requests productstockOther with
 * productParams and "p_003", splits the "result" string on "|", and matches each piece against the
 * attribute list for productParams' productSort. A piece with "=" is matched by title; a piece
 * with ":" is trimmed and matched against item titles. Each match appends a new line
 * "keyword：value". renderNorms shows the text in ProductParamFragment.normsView when that view
 * exists.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.entity.AttrFactory;
import com.al.common.entity.ProductQuery;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.usercenter.ProductDetilActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

class ProductNormsLoadTask extends AsyncTask
{

	protected String fetchNorms(String... params)
	{
		String[] arr=null;
		try
		{
			// split takes a regex and "|" is an alternation there, so it is escaped to split on
			// the literal bar.
			arr=(new HttpRequestTask(AppConfig.baseUrl+"android_index/productstockOther.htmls",2,ProductDetilActivity.productParams,"p_003",0).request()
					.getString("result")).split("\\|");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Either caught failure returns null before any matching runs.
			return null;
		}
		catch (NullPointerException e) 
		{
			e.printStackTrace();
			return null;
		}
		StringBuilder sb=new StringBuilder();
		// Needs productSort already in productParams as a decimal string.
		List attr=AttrFactory.getinstance().getAttrList(Integer.parseInt((String)ProductDetilActivity.productParams.get("productSort")), 1);
		String[] info;
		for (String str : arr) 
		{
			// Example: piece "A=B" becomes ["A","B"]. Any piece with no "=" or more than one "="
			// yields nothing, because both branches require length 2.
			if(str.contains("="))
			{
				info=str.split("=");
				for (Iterator i=attr.iterator();i.hasNext();)
				{
					ProductQuery query=(ProductQuery)i.next();
					// A top-level title match appends "\nkeyword：B" and stops scanning attributes.
					// The 规格 branch does not stop, so every item with that title appends a line
					// with its sort name.
					if(info.length==2&&query.getTitle().equals(info[0]))
					{
						sb.append("\n");
						sb.append(query.getKeyword());
						sb.append("：");
						sb.append(info[1]);
						break;
					}
					else if(info.length==2&&"规格".equals(query.getKeyword()))
					{
						for (Iterator j=query.getItems().iterator();j.hasNext();)
						{
							ProductQuery item=(ProductQuery)j.next();
							if(item.getTitle().equals(info[0]))
							{
								sb.append("\n");
								sb.append(item.getKeyword());
								sb.append("：");
								sb.append(info[1]);
								sb.append(item.getSortName());
							}
						}
					}
				}
			}
			else if(str.contains(":"))
			{
				// Drops the first and last character. For example, "[k:1]" becomes "k:1", which is
				// then compared with item titles.
				str=str.substring(1, str.length()-1);
				for (Iterator i=attr.iterator();i.hasNext();)
				{
					ProductQuery query=(ProductQuery)i.next();
					if(query.getItems()!=null)
					{
						for (Iterator j=query.getItems().iterator();j.hasNext();)
						{
							ProductQuery item=(ProductQuery)j.next();
							if(item.getTitle().equals(str))
							{
								sb.append("\n");
								sb.append(query.getKeyword());
								sb.append("：");
								sb.append(item.getKeyword());
								// This break leaves only the item loop, so later attributes can
								// add more lines for the same piece.
								break;
							}
						}
					}
				}
			}
		}
		return sb.toString();
	}

	protected void renderNorms(String res) 
	{
		// normsView is null before the fragment is created and after it is destroyed, and the
		// result is then dropped.
		if(ProductParamFragment.normsView!=null)
		{
			ProductParamFragment.normsView.setText(res);
		}
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		return fetchNorms((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		renderNorms((String)result);
	}
}
