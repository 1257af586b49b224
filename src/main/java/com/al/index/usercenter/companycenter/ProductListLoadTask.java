/*
 * Loads one page of a company's stock listings for ProductListFragment. fetchPage puts rootId and
 * the page number into the fragment's shared params map, stores the JSON reply and returns the
 * page number. renderPage runs on the UI thread and rebuilds or extends the rows and paging
 * counters. The load is bracketed by showLoading and hideLoading.
 */
package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表异步加载数据
 */
class ProductListLoadTask extends AsyncTask{
	
	/**
	 * The reply from fetchPage. renderPage treats a null value as no data.
	 */
	private JSONObject result= null;
	
	
	final ProductListFragment fragment;
	
	
	ProductListLoadTask(ProductListFragment fragment) {
		super();
		this.fragment = fragment;
	}


	/**
	 * 发送请求获取页面
	 */
	protected String fetchPage(String... params) {
		try {
			fragment.params.put("rootId", CompanyCenterActivity.rootId);
			fragment.params.put("currentPage", params[0]);
			
			HttpRequestTask taskGetTotalCount = new HttpRequestTask(
					AppConfig.baseUrl+"android_companycenter/companystocksList.htmls",
					2, fragment.params, "", 0);
			result = taskGetTotalCount.request();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		// Returns the requested page even after a failure, so renderPage still knows whether to
		// clear the list.
		return params[0];
	}
	
	/**
	 * 显示页面
	 */
	protected void renderPage(String result) {
		fragment.hideLoading();
		// Page "1" replaces the rows and later pages append to them.
		if("1".equals(result)){
			fragment.items.clear();
		}
		try {
			// After a failed fetch the adapter is still notified, so a cleared first page shows as
			// empty.
			if(this.result == null){
				fragment.adapter.notifyDataSetChanged();
				return;
			}
			JSONObject json =this. result.getJSONObject("stocks");
			JSONArray  stocks = json.getJSONArray("list");
			fragment.totalPage = json.getInt("totalPage");
			fragment.currentPage = json.getInt("currentPage");
			if(stocks.length()==0){			
				Toast.makeText(fragment.getActivity().getApplicationContext(), "抱歉，没有找您想要的结果", Toast.LENGTH_SHORT).show();
			}
			// One builder is reused for every stock and emptied by setLength(0) at the end of each
			// pass, so each row gets only its own text.
			StringBuilder info = new StringBuilder();
			for(int i=0;i<stocks.length();i++){
				JSONObject stock =  stocks.getJSONObject(i);
				HashMap map = new HashMap();
				map.put("id", stock.getString("id"));
				info.append("<strong>");
				info.append(stock.getString("title"));
				info.append("</strong>");
				info.append("<br/>");
				info.append("库存：");
				info.append(stock.getString("num"));
				info.append(stock.getString("unit"));
				info.append("  ");
				info.append("起订量：");
				info.append(stock.getString("minOrder"));
				info.append(stock.getString("unit"));
				info.append("<br/>");
				info.append("价格：");
				info.append("<font color=\"#F83434\">");
				// A price longer than nine characters is cut to its first eight plus "...", so
				// "1234567890" shows as "12345678...". A price of nine characters or fewer is kept
				// whole.
				if(stock.getString("price").length()>9){
					info.append(stock.getString("price").substring(0, 8));
					info.append("...");
				}else{
					info.append(stock.getString("price"));
				}
				info.append("</font>");
				map.put("title", stock.getString("title"));
				map.put("productSort", stock.getString("productSort"));
				// Html.fromHtml turns the markup into styled text, so "info" holds a Spanned, not
				// a String.
				map.put("info", Html.fromHtml(info.toString()));
				if("".equals(stock.getString("picPath"))){
					map.put("img","");
				}else{
					map.put("img",System.getProperty("app.tradehubHost", "http://www.tradehub.example")+stock.getString("picPath")+"_150.jpg");
				}
				fragment.items.add(map);
				info.setLength(0);//清空
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPage((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		renderPage((String)result);
	};
	
	@Override
	protected void onPreExecute() {
		fragment.showLoading();
	};
}
