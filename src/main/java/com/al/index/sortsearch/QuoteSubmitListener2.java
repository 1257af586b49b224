/*
 * Submit action of the quote dialog. It collects the quote text, the contact text and the
 * activity's agentId into a parameter map, then queues the quote request on the thread pool under
 * the tag agent_quote.
 */
package com.al.index.sortsearch;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;

class QuoteSubmitListener2 implements View.OnClickListener {
    final QuoteDialogTask task;
    private final TextView quoteView;
    private final TextView linkWayView;
    private final AlertDialog dialog;

    QuoteSubmitListener2(QuoteDialogTask task, TextView quoteView, TextView linkWayView, AlertDialog dialog) {
        this.task = task;
        this.quoteView = quoteView;
        this.linkWayView = linkWayView;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        HashMap params = new HashMap();
        params.put("quote", quoteView.getText().toString());
        params.put("linkWay", linkWayView.getText().toString());
        params.put("id", task.activity.agentId);
        // Both fields must be non-blank after trimming, so a quote made only of spaces is rejected
        // with a toast and the dialog stays open; the dialog is dismissed only when a request is
        // sent.
        if (!((String) params.get("quote")).trim().equals("") && !((String) params.get("linkWay")).trim().equals("")) {
            ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/agentsubQuote.htmls", 2, params, "agent_quote", 0, task.activity, task.activity.handler, task.activity));
            dialog.dismiss();
        } else {
            Toast.makeText(task.activity.getApplicationContext(), "请先填写正确的报价信息", Toast.LENGTH_SHORT).show();
        }
    }
}
