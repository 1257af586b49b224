/*
 * Loads one day of prices for the selected market and shows the cached copy first. onPreExecute
 * reads the JSON stored under "market_" plus the market id, parses it into items and renders it at
 * once. doInBackground then fetches fresh data, reparses items and writes the JSON back to the
 * cache. onPostExecute closes the pull-to-refresh or the loading overlay and renders again on
 * success.
 */
package com.al.tradenews.fragment;

import android.database.Cursor;
import android.os.AsyncTask;

import com.app.GoobleService;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class DayPriceLoadTask extends AsyncTask<String, Integer, Boolean> {
    final TradePriceFragment fragment;
    private List items = new ArrayList();

    /**
     * Set in onPreExecute when a cache row exists, even if its JSON then fails to parse; it picks
     * update over insert so each market keeps a single cache row.
     */
    private boolean hasCache=false;

    DayPriceLoadTask(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            Map map = new HashMap();
            // params are the sort id and the date string supplied by the caller.
            map.put("sortId", params[0]);
            map.put("time", params[1]);
            JSONObject result = new HttpRequestTask(
                    AppConfig.baseUrl+"android_price/oneDayPrice.htmls", 2, map, "price", 0).request();

            // A parse error here skips the cache write and returns false, so the cached rows
            // rendered earlier stay on screen.
            parseList(result);
            if(hasCache){
                GoobleService.session.getDbHelper().execSql("update market_price set jsoninfo=? where id=?",
                        new String[]{ result.toString(),"market_"+fragment.selectedMarket.id });
            }else{
                GoobleService.session.getDbHelper().execSql("insert into market_price(id,jsoninfo) values(?,?)",
                        new String[]{ "market_"+fragment.selectedMarket.id,result.toString() });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // UI work is skipped once the fragment is detached; loading means a pull-to-refresh
        // started this task, so the refresh header is closed instead of the overlay.
        if ( fragment.getActivity()!=null ) {
            if(fragment.loading ) {
                fragment.refreshLayout.refreshComplete();
                fragment.loading=false;
            }else{
                fragment.hideLoading();
            }
        }
        if(result){
            renderList();
        }
    }

    @Override
    protected void onPreExecute() {
        // get cache and display it
        Cursor c =  GoobleService.session.getDbHelper().rawQuery("select jsoninfo from market_price where id=? "
                , new String[]{ "market_"+fragment.selectedMarket.id } );
        if(c.moveToNext()){
            hasCache=true;
            try {
                parseList(new JSONObject(c.getString(0)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        c.close();

        renderList();
        // The overlay appears only for a non-refresh load that has no cached rows to show.
        if(!fragment.loading){
            if(items.size()==0 ){
                fragment.showLoading();
            }
        }
    }

    private void renderList(){
        if ( fragment.getActivity()!=null ) {
            fragment.sortItems.clear();
            for ( int i=0;i<items.size();i++ ){
                fragment.sortItems.add((Map)items.get(i));
            }
            fragment.priceAdapter.notifyDataSetChanged();
            return;
        }
    }


    /**
     * Each array element is itself JSON text, so it is parsed again with JSONTokener. Besides id,
     * sortId and market, one column is copied for each entry in selectedMarket.items, keyed by
     * that entry's id; a missing column makes getString throw and fails the whole parse.
     */
    private void parseList(JSONObject result)throws JSONException {
        JSONArray jas=result.getJSONArray("result");
        items.clear();
        for(int i=0;i<jas.length();i++){
            JSONObject jo = (JSONObject)new JSONTokener(jas.getString(i)).nextValue();
            Map map = new HashMap();
            map.put("id", jo.getString("id"));
            map.put("sortId",jo.getString("marketSortId"));
            map.put("market",jo.getString("market"));
            for(Map hd: (List<Map>) fragment.selectedMarket.items ){
                map.put((String)hd.get("id"), jo.getString((String)hd.get("id")));
            }

            items.add(map);
        }
    }
}
