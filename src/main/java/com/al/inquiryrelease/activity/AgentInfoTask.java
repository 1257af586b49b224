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

    AgentInfoTask(PublishInquiryActivity publishinquiryactivity)
    {
        super();
        activity = publishinquiryactivity;
    }

    /**
     * Fetches the contact shown on the form and returns [linkMan, cellphone]. On a parse failure,
     * fields not yet read stay empty strings, so the views show blanks.
     */
    protected String[] loadAgentInfo(String... as)
    {
        String as1
        [] = {
                "", ""
        };
        try
        {
            JSONObject jsonobject = (new HttpRequestTask((new StringBuilder(String.valueOf(AppConfig.baseUrl))).append("android_index/agentlinkWay.htmls").toString(), 2, null, "linkway", 1)).request().getJSONObject("result");
            as1[0] = jsonobject.getString("linkMan");
            as1[1] = jsonobject.getString("cellphone");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return as1;
    }

    protected void showAgentInfo(String as[])
    {
        // Index 1 is the phone and goes to linkwayView; index 0 is the name.
        activity.linkwayView.setText(as[1]);
        activity.linkmanView.setText(as[0]);
    }

    @Override
    protected Object doInBackground(Object... aobj)
    {
        return loadAgentInfo((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showAgentInfo((String[])obj);
    }

    @Override
    protected void onPreExecute()
    {
    }
}
