/*
 * Reports the outcome of a quote submission as a toast: a result value of suc means success, and
 * any other value means failure.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteResultRunnable implements Runnable {
    final AgentBuyDetailActivity activity;
    private final JSONObject json;

    QuoteResultRunnable(AgentBuyDetailActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    public void run() {
        try {
            if ("suc".equals(json.getString("result"))) {
                Toast.makeText(activity.getApplicationContext(), "报价成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "报价失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
