/*
 * Fills the index group with one special-category view per entry. onPreExecute, on the UI thread,
 * reads cached row 1 of the special table; if it exists, it sets loaded and adds views from the
 * cached JSON. doInBackground requests fresh data, collects a sortId and sortName map per result
 * entry, and inserts or updates the cache row. onPostExecute then replaces the cached views with
 * fresh ones. The loaded flag carries state across these three phases.
 */
package com.al.index;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.app.GoobleService;
import com.app.R;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.view.ProductSpecialView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpecialLoader extends AsyncTask {
    final IndexFragment controller;
    private List<Map<String, String>> specials = new ArrayList<Map<String, String>>();
    /**
     * True once cached views were added, telling later steps to update rather than insert the row
     * and to remove those views.
     */
    private boolean loaded = false;

    SpecialLoader(IndexFragment controller){
        this.controller = controller;
    }

    protected String loadSpecials(String... params) {
        JSONObject body;
        try {
            body = new HttpRequestTask(params[0], 1, null, "special", 0).request();
            JSONArray special = body.getJSONArray("result");
            com.alibaba.fastjson.JSONObject res;
            for (int i = 0; i < special.length(); i++) {
                res = com.alibaba.fastjson.JSONObject.parseObject(special.getString(i));
                Map<String, String> view = new HashMap<String, String>();
                view.put("sortId", res.getString("sortId"));
                view.put("sortName", res.getString("sortName"));
                specials.add(view);
            }
            // Cache the response: insert on first load, update when a cached copy already exists
            if(!loaded)
                GoobleService.session.getDatabase().execute("insert into special(id,info) values(?,?)", (Object[]) new String[]{"1", body.toString()});
            else
                GoobleService.session.getDatabase().execute("update special set info=? where id=?", (Object[]) new String[]{body.toString(), "1"});
            // The result is always null; showSpecials reads the specials list instead.
            return null;
        } catch (JSONException e) {
            // With loaded cleared, showSpecials keeps the cached views and appends any entries
            // parsed before the failure.
            loaded = false;
            e.printStackTrace();
        }
        return null;
    }

    protected void showSpecials(String ret) {
        // The fragment may have been detached while the request ran.
        if(controller.getActivity() == null)
            return;
        LayoutInflater mInflater = (LayoutInflater) controller.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout specialView = (LinearLayout) controller.rootView.findViewById(R.id.index_group);
        // Keeps the group's first two children and drops the rest, which are the cached views.
        // Example: 2 fixed plus 4 cached children removes 4 views starting at index 2.
        if(loaded)  specialView.removeViews(2, specialView.getChildCount() - 2);
        for (Map<String, String> res : specials) {
            ProductSpecialView productSpecialView = (ProductSpecialView) mInflater.inflate(R.layout.index_zcview, null);
            specialView.addView(productSpecialView);
            productSpecialView.show(Integer.valueOf(res.get("sortId")), res.get("sortName"), true);
            productSpecialView.setParentSroll(controller.rootView.findViewById(R.id.index_scroll));
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadSpecials((String[])objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        showSpecials((String)result);
    }

    @Override
    public void onPreExecute() {
        // The cached row's info column holds the whole response body written by loadSpecials.
        Cursor cursor = GoobleService.session.getDatabase().query("select * from special where id =1", new String[0]);
        if (cursor.moveToNext()) {
            loaded = true;
            LayoutInflater mInflater = (LayoutInflater) controller.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout specialView = (LinearLayout) controller.rootView.findViewById(R.id.index_group);

            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(cursor.getString(1));
            com.alibaba.fastjson.JSONArray temp = json.getJSONArray("result");
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    json = com.alibaba.fastjson.JSONObject.parseObject(temp.getString(i));
                    ProductSpecialView view = (ProductSpecialView) mInflater.inflate(R.layout.index_zcview, null);
                    specialView.addView(view);
                    view.show(Integer.valueOf(json.getString("sortId")), json.getString("sortName"), false);
                    view.setParentSroll(controller.rootView.findViewById(R.id.index_scroll));
                }
            }
        }
        cursor.close();
    }
}
