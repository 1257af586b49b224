/*
 * Acts as the confirm button of the batch dialog. On click it submits one HttpRequestTask to the
 * shared ThreadPool, carrying the stored url, parameter map and message key, and hands the task
 * the activity and its messageHandler. The request runs off the click thread.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.Map;

class ConfirmBatchRequestListener implements DialogInterface.OnClickListener {

    private final String url;
    private final Map params;
    private final String message;
    final StockListActivity activity;

    ConfirmBatchRequestListener(StockListActivity activity, String url, Map params, String message) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.message = message;
    }

    @Override public void onClick(DialogInterface dialog, int which) {

        ThreadPool.execute(new HttpRequestTask(url,
                2, params, message, 1, activity, activity.messageHandler, activity));

    }
}
