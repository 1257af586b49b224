/*
 * On the positive button of a search-screen confirm dialog, queues an HttpRequestTask on
 * ThreadPool with the stored URL, parameters and tip. Unlike ConfirmDialogListener, it holds the
 * search activity directly rather than reaching it through an adapter.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

import com.al.common.util.http.ThreadPool;
import com.al.common.util.http.HttpRequestTask;

import java.util.Map;

class SearchConfirmDialogListener implements DialogInterface.OnClickListener {
    final StockSearchListActivity activity;

    private final String actionUrl;

    private final Map params;

    private final String tip;

    SearchConfirmDialogListener(StockSearchListActivity activity, String actionUrl, Map params,
                                String tip) {
        this.activity = activity;
        this.actionUrl = actionUrl;
        this.params = params;
        this.tip = tip;
    }

    /**
     * Passes the activity twice and its messageHandler once, in the same argument order as
     * ConfirmDialogListener. The click returns without waiting for the task.
     */
    public void onClick(DialogInterface dialog, int which) {
        ThreadPool.execute(new HttpRequestTask(this.actionUrl, 2, this.params, this.tip, 1, this.activity, this.activity.messageHandler,
                this.activity));
    }
}
