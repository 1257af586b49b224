/*
 * Loads the attribute list and server settings for one sort for InquiryAttrSetActivity, then
 * refreshes the activity's list. onPreExecute shows loading, and loadAttrSet fills sourceAttrs and
 * the shared attrValues map in the background. On the UI thread, refreshAttrSet hides loading,
 * calls buildItems and then notifies termAdapter.
 */
package com.al.inquiryrelease.activity;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.entity.AttrFactory;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttrSetLoadTask extends AsyncTask
{

    final InquiryAttrSetActivity activity;

    AttrSetLoadTask(InquiryAttrSetActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * params[0] must be an integer sort id. Loads the attribute list and merges the server settings
     * into attrValues. That map is static, so every instance of the activity shares it.
     */
    protected String loadAttrSet(String... params)
    {
        activity.sourceAttrs = AttrFactory.getinstance().getAttrList(Integer.parseInt(params[0]), 1);

        try
        {
            Map map = new HashMap();
            map.put("productSort", params[0]);
            JSONArray jsonarray = (new HttpRequestTask((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_stock/addstockgetInquiryAttrSet.htmls").toString(), 2, map, "sellpro", 1)).request().getJSONArray("result");
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                // The settings layout is [isUsed, isLock, defaultVal, isShow], keyed by id. New
                // entries are merged into attrValues, which is never cleared here, so ids from an
                // earlier sort stay in it.
                String settings
                [] = {
                        jsonobject.getString("isUsed"), jsonobject.getString("isLock"), jsonobject.getString("defaultVal"), jsonobject.getString("isShow")
                };
                InquiryAttrSetActivity.attrValues.put(jsonobject.getString("id"), settings);
            }

        }
        catch(JSONException jsonexception)
        {
            // A JSON error keeps the entries parsed so far, and refreshAttrSet still runs
            // afterwards.
            jsonexception.printStackTrace();
        }
        return null;
    }

    protected void refreshAttrSet(String result)
    {
        activity.hideLoading();
        activity.buildItems();
        activity.termAdapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return loadAttrSet((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        refreshAttrSet((String)result);
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }
}
