/*
 * Fetches a contact name and phone number from the server off the UI thread and shows them in two
 * text views of PublishInquiryActivity. doInBackground passes its arguments to loadAgentInfo,
 * which ignores them, and onPostExecute hands the two-element result to showAgentInfo.
 */
package com.al.inquiryrelease.activity;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

//后台加载接口人信息
class AgentInfoTask extends AsyncTask
{

    final PublishInquiryActivity activity;

    AgentInfoTask(PublishInquiryActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected String[] loadAgentInfo(String... params)
    {
        // Both entries start empty, so a JSON error still leaves a two-element array for
        // showAgentInfo to index. Index 0 holds the name and index 1 holds the phone number.
        String info
        [] = {
                "", ""
        };
        try
        {
            JSONObject jsonobject = (new HttpRequestTask((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_index/agentlinkWay.htmls").toString(), 2, null, "linkway", 1)).request().getJSONObject("result");
            info[0] = jsonobject.getString("linkMan");
            info[1] = jsonobject.getString("cellphone");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return info;
    }

    protected void showAgentInfo(String info[])
    {
        // The indexes are read in the reverse order of filling: the phone number goes to
        // linkwayView and the name goes to linkmanView.
        activity.linkwayView.setText(info[1]);
        activity.linkmanView.setText(info[0]);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return loadAgentInfo((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showAgentInfo((String[])result);
    }

    @Override
    protected void onPreExecute()
    {
    }
}
