/*
 * Shows a short toast; HttpRequestTask.run posts it for failures other than a timeout or an
 * unknown host.
 */
package com.al.common.util.http;

import android.widget.Toast;

class LoadErrorToastTask implements Runnable {
    final HttpRequestTask owner;

    LoadErrorToastTask(HttpRequestTask httprequesttask) {
        super();
        owner = httprequesttask;
    }

    public void run() {
        Toast.makeText(owner.context, "信息加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
}
