/*
 * Download-or-open action for the file button on the buy detail screen, which it reaches through
 * the loader's activity. While the label reads 下载 it runs DownloadFileTask with the button and, as
 * progress text, the first child of the button's RelativeLayout parent; any other label opens
 * params[0] through FileIntentFactory.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.common.util.DownloadFileTask;
import com.app.common.util.FileIntentFactory;

class DownloadOrOpenClickListener implements View.OnClickListener {
    final AgentBuyDetailLoader detail;
    private final String[] params;

    DownloadOrOpenClickListener(AgentBuyDetailLoader detail, String[] params) {
        this.detail = detail;
        this.params = params;
    }

    public void onClick(View v) {
        if ("下载".equals(detail.activity.downloadButton.getText().toString())) {
            DownloadFileTask task = new DownloadFileTask(
                    detail.activity,
                    detail.activity.downloadButton,
                    (TextView) ((RelativeLayout) detail.activity.downloadButton.getParent()).getChildAt(0)
            );
            task.execute(params);
        } else {
            detail.activity.startActivity(FileIntentFactory.createIntent(params[0]));
        }
    }
}
