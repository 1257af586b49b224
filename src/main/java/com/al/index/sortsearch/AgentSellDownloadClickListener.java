/*
 * Handles the download button on the sell detail screen. The label 下载 starts DownloadFileTask with
 * the button and its progress text, and any other label opens params[0] with FileIntentFactory.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.common.util.DownloadFileTask;
import com.app.common.util.FileIntentFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class AgentSellDownloadClickListener implements View.OnClickListener {
    final AgentSellDetailActivity activity;
    private final String[] params;

    AgentSellDownloadClickListener(AgentSellDetailActivity activity, String[] params) {
        this.activity = activity;
        this.params = params;
    }

    public void onClick(View v) {
        if ("下载".equals(activity.downloadButton.getText().toString())) {
            DownloadFileTask task = new DownloadFileTask(
                    activity,
                    activity.downloadButton,
                    (TextView) ((RelativeLayout) activity.downloadButton.getParent()).getChildAt(0)
            );
            task.execute(params);
            // Report the download to the server.
            HttpRequestTask stats = new HttpRequestTask(System.getProperty("app.portalHost", "http://www.portal.example") + "/index/agentcnum.html?type=" + activity.getIntent().getStringExtra("id"), 1, null, "", 0);
            ThreadPool.execute(stats);
        } else {
            activity.startActivity(FileIntentFactory.createIntent(params[0]));
        }
    }
}
