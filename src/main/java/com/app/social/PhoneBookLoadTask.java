/*
 * Loads a phone-book contact's details in the background. It shows a loading indicator, sends the
 * activity's number as linkNum to globallinkManInfo, and then fills three views on the UI thread.
 * The result array holds num, company and the activity's display name, in that order.
 */
package com.app.social;

import android.os.AsyncTask;
import android.text.Html;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PhoneBookLoadTask extends AsyncTask {
    final PhoneBookManDetailActivity activity;

    PhoneBookLoadTask(PhoneBookManDetailActivity _activity) {
        activity = _activity;
    }

    @Override
    protected String[] doInBackground(Object[] params) {
        String[] result = null;
        Map<String, String> params2 = new HashMap<>();
        params2.put("linkNum", activity.number);
        try {
            JSONObject json = new HttpRequestTask(AppConfig.baseUrl + "android_index/globallinkManInfo.htmls",
                    2, params2, "book", 1).request();
            System.out.println(json.toString());
            // Any exception, including a missing "num" or "company" key, makes the result null.
            result = new String[3];
            result[0] = json.getString("num");
            result[1] = json.getString("company");
            result[2] = activity.displayName;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected void onPostExecute(Object o) {
        showPhoneBookDetail((String[]) o);
    }

    /**
     * 展示通信录的详细信息
     */
    protected void showPhoneBookDetail(String[] result) {
        activity.hideLoading();
        // A null result only hides the loading indicator and leaves the views unchanged.
        if (result != null) {
            activity.numView.setText(result[0]);
            activity.companyView.setText(result[1]);
            // The display name is parsed as HTML, so any tags in it render as formatting.
            activity.phoneView.setText(Html.fromHtml(result[2]));
        }
    }
}
