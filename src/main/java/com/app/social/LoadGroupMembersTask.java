/*
 * Loads the members of the group named by activity.account from the server in the background, then
 * adds them to the list the adapter shows. A loading dialog appears before the request and is
 * dismissed when the result arrives on the UI thread. Members are collected in a private list
 * first, so the background thread never touches the activity's list.
 */
package com.app.social;

import android.os.AsyncTask;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadGroupMembersTask extends AsyncTask {

    final GroupMemberActivity activity;

    /**
     * The background step fills this list, and it is read only after that step has finished, in
     * the post-execute step.
     */
    private final ArrayList<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();

    LoadGroupMembersTask(GroupMemberActivity a) {
        activity = a;
    }
    /**
     * Runs off the UI thread. Members are collected here and appended to activity.members on the UI
     * thread, and never cleared here, so each run adds to the list.
     */
    protected String loadMembers(String... params) {
        try {
            Map<String, String> httpParams = new HashMap<String, String>();
            httpParams.put("groupNum", activity.account);
            HttpRequestTask requestTask = new HttpRequestTask(AppConfig.baseUrl
                    + "android_im/loadGroupMember_new.htmls", 2, httpParams, "im", 1);
            JSONObject callBack = requestTask.request();
            // A missing members array or field throws JSONException. Members already read before
            // that point stay in loaded and are still added later.
            JSONArray items = callBack.getJSONArray("members");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                HashMap<String, String> member = new HashMap<String, String>();
                member.put("name", item.getString("name"));
                member.put("num", item.getString("num"));
                member.put("id", item.getString("id"));
                loaded.add(member);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    protected void updateAdapter(String result) {
        activity.dismissLoadingDialog();
        activity.members.addAll(loaded);
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    protected Object doInBackground(Object[] params) {
        return loadMembers((String[]) params);
    }
    @Override
    protected void onPostExecute(Object o) {
        // The result is always null, and updateAdapter does not use it.
        updateAdapter((String) o);
    }
    /**
     * 任务执行前显示对话框
     */
    @Override
    protected void onPreExecute() {
        activity.showLoadingDialog();
    }
}
