/*
 * Shows a short toast on the owner's application context; HttpRequestTask.run posts it after an
 * UnknownHostException.
 */
package com.al.common.util.http;

import android.widget.Toast;

class HostErrorToastTask implements Runnable {
    final HttpRequestTask owner;

    HostErrorToastTask(HttpRequestTask httprequesttask) {
        super();
        owner = httprequesttask;
    }

    public void run() {
        Toast.makeText(owner.context, "无法链接到服务器，请检查您的网络！", Toast.LENGTH_SHORT).show();
    }
}
