/*
 * Fetches one page of trade news for the fragment's page and sortId and merges it into the shared
 * list. Rows are parsed into a private list in the background and copied into fragment.items only
 * in onPostExecute, so the adapter's data changes only on the main thread. The execute argument
 * picks the mode: 1 replaces the list and ends pull-to-refresh, while 0 and 2 append.
 */
package com.al.tradenews.fragment;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

 class TradeLoadTask extends AsyncTask<Integer, Integer, String> {
    final TradeNewsFragment fragment;
    private List items = new ArrayList();
    private boolean showLoading=false;
    private boolean refresh=false;
    private boolean failed=false;
    private int totalPage;
    private int page;

    public TradeLoadTask( TradeNewsFragment fragment, boolean showLoading ) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    protected String doInBackground(Integer... params) {
        // Only 1 counts as a refresh; the scroll listener, for example, passes 2 to append the
        // next page.
        refresh = params[0] == 1 ? true : false;
        try {
            Map map = new HashMap();
            map.put("currentPage", fragment.page + "");
            map.put("sortId",fragment.sortId);
            JSONObject result = new HttpRequestTask(AppConfig.baseUrl+"android_index/globaltradeNews.htmls", 2, map,"trade", 0).request().getJSONObject("result");
            JSONArray jas = result.getJSONArray("list");
            // The server's page numbers are held here and reach the fragment only when the whole
            // parse succeeded.
            totalPage = result.getInt("totalPage");
            page = result.getInt("currentPage");
            for (int i = 0; i < jas.length(); i++) {
                JSONObject jo = jas.getJSONObject(i);
                HashMap<String, Object> map2 = new HashMap<String, Object>();
                map2.put("id", jo.getString("id"));
                map2.put("title", jo.getString("title"));
                map2.put("digest", jo.getString("digest"));
                map2.put("time", jo.getString("publishTime"));
                items.add(map2);
            }

        } catch (Exception e) {
            // Errors are only logged; a failed load delivers no rows.
            failed = true;
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected void onPostExecute(String result) {
        // A refresh clears the list even when the load failed, which leaves it empty.
        if(refresh){
            fragment.refreshLayout.refreshComplete();
            fragment.items.clear();
        }
        if(!failed){
            fragment.totalPage = totalPage;
            fragment.page = page;
            for(int i=0;i<this.items.size();i++){
                fragment.items.add((HashMap<String, Object>)this.items.get(i));
            }
        }
        if(showLoading){
            fragment.hideLoading();
        }
        fragment.adapter.notifyDataSetChanged();
        // Reset in every outcome so the scroll listener can request another page.
        fragment.canLoadMore=true;
    }

    @Override
    protected void onPreExecute() {
        if(showLoading){
            fragment.showLoading();
        }
    }
}
