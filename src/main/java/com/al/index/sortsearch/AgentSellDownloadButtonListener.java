/*
 * Handles the download button on a sell-list row. The label 下载 starts a download of the row's file
 * and sends a count request to the host named in the app.portalHost system property, while any
 * other label opens the file through FileIntentFactory.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.common.util.DownloadFileTask;
import com.app.common.util.FileIntentFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class AgentSellDownloadButtonListener implements View.OnClickListener {
    final AgentSellViewBinder binder;
    private final Button button;
    private final String[] params;

    AgentSellDownloadButtonListener(AgentSellViewBinder binder, Button button, String[] params) {
        this.binder = binder;
        this.button = button;
        this.params = params;
    }

    public void onClick(View v) {
        // The progress text is the first child of the button's RelativeLayout parent, so the row
        // layout must keep that order.
        TextView progress = (TextView) ((RelativeLayout) button.getParent()).getChildAt(0);
        if ("下载".equals(button.getText().toString())) {
            progress.setText("");
            DownloadFileTask task = new DownloadFileTask(binder.activity, button, progress);
            task.execute(params);

            // Report the download to the server.
            HttpRequestTask stats = new HttpRequestTask(System.getProperty("app.portalHost", "http://www.portal.example") + "/index/agentcnum.html?type=" + params[3], 1, null, "", 0);
            ThreadPool.execute(stats);
        } else {
            progress.setText("100%");
            binder.activity.startActivity(FileIntentFactory.createIntent(params[0]));
        }
    }
}
