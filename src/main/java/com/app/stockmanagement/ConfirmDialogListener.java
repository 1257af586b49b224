/*
 * Runs the request behind the adapter's confirm dialog once the user accepts. The URL, parameters
 * and tip built by StockInfoAdapter.showConfirmDialog go into an HttpRequestTask, together with
 * the activity and its messageHandler. The task is queued on ThreadPool.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

import com.al.common.util.http.ThreadPool;
import com.al.common.util.http.HttpRequestTask;

import java.util.Map;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final StockInfoAdapter adapter;

    private final String actionUrl;

    private final Map params;

    private final String tip;

    ConfirmDialogListener(StockInfoAdapter adapter, String actionUrl, Map params,
                          String tip) {
        this.adapter = adapter;
        this.actionUrl = actionUrl;
        this.params = params;
        this.tip = tip;
    }

    /**
     * The dialog and which arguments are ignored. The click only queues the task and returns
     * without waiting for it.
     */
    public void onClick(DialogInterface dialog, int which) {
        ThreadPool
                .execute(new HttpRequestTask(this.actionUrl, 2, this.params, this.tip,
                        1, this.adapter.activity,
                        this.adapter.activity.messageHandler, this.adapter.activity));
    }
}
