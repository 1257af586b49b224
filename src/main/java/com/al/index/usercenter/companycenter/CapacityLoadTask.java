package com.al.index.usercenter.companycenter;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步加载产能数据
 */
class CapacityLoadTask extends AsyncTask{
		
		final CapacityListFragment fragment;
		
		private final ArrayList pending = new ArrayList();
		private int totalPage, currentPage;
		private boolean loaded;
		
		
		CapacityLoadTask(CapacityListFragment fragment) {
			super();
			this.fragment = fragment;
		}

		/**
		 * 异步获取产能
		 */
		protected String fetchCapacities(String... params) {
			// Rows are built into a pending list during the fetch. They are added to fragment.items
			// and the adapter is notified later, in onPostExecute.
			try {
				fragment.requestParams.put("productSort", "-2");
				fragment.requestParams.put("rootId", CompanyCenterActivity.rootId);
				fragment.requestParams.put("currentPage", params[0]);
				
				HttpRequestTask taskGetTotalCount = new HttpRequestTask(
						AppConfig.baseUrl+"android_companycenter/companycapacityList.htmls",
						2, fragment.requestParams, "", 0);
				
				JSONObject resultJ = taskGetTotalCount.request();
				
				if(resultJ != null){
					JSONObject json = resultJ.getJSONObject("capacities");
					totalPage = json.getInt("totalPage"); currentPage = json.getInt("currentPage");
					JSONArray  capacities = json.getJSONArray("list");
					for(int i=0;i<capacities.length();i++){
						JSONObject capacity =  capacities.getJSONObject(i);
						HashMap map = new HashMap();
						map.put("id", capacity.getString("id"));
						// Backslashes and quotes are stripped, then the text between the first
						// character and the first comma is taken. For example, ["a/b","c"] becomes
						// [a/b,c], which gives a/b. A value with no comma gives the text between the
						// first and last characters, so [a/b] gives a/b.
						String proPathStr = capacity.getString("proPath").replace("\\", "").replace("\"", "");
						int comma = proPathStr.indexOf(",");
						map.put("img", System.getProperty("app.tradehubHost", "http://www.tradehub.example")+"/"+proPathStr.substring(1,comma >= 0 ? comma : proPathStr.length()-1)+"_150.jpg");
						String[] infos = capacity.getString("info").split("<br>");
						StringBuilder info = new StringBuilder();
						info.append(capacity.getString("product"));
						info.append("\n");
						// 只取前三段信息
						for(int j=0,k=0;j<infos.length;j++){
							String c = infos[j];
							if(k<3){
								info.append(c.replace("<span>", "").replace("</span>", "").replace("&nbsp;", "\n"));
							}
							k++;
						}
						// Drops the final character of the built text. For example, "Steel\nA\n"
						// becomes "Steel\nA".
						map.put("info", info.toString().substring(0, info.toString().length()-1));
						pending.add(map);
					}
					loaded = true;
				}
			}catch(JSONException ex) {
				ex.printStackTrace();
			}
			return null;
		}
		
		/**
		 * 渲染页面
		 */
		protected void onCapacitiesLoaded(String result) {
			// Adds the fetched rows and paging state, then refreshes the list, only when the fetch
			// completed. The result is always null and is not used.
			if (loaded) {
				fragment.totalPage = totalPage; fragment.currentPage = currentPage;
				fragment.items.addAll(pending);
				fragment.capacityAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchCapacities((String[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onCapacitiesLoaded((String)result);
		}
		
		@Override
		protected void onPreExecute() {
		}
}
