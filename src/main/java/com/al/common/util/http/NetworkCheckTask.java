/*
 * Runs on the request's handler, posted before the request connects. When the network type is -1
 * it shows a toast; otherwise it calls the owner's loading dialog to show.
 */
package com.al.common.util.http;

import android.widget.Toast;

import com.app.common.util.ConnectivityReceiver;

class NetworkCheckTask implements Runnable {

    final HttpRequestTask owner;

    NetworkCheckTask(HttpRequestTask httprequesttask) {
        super();
        owner = httprequesttask;
    }

    public void run() {
        if (ConnectivityReceiver.getNetworkType() == -1) // 网络错误检查
        {

            Toast.makeText(owner.context, "我知流量贵，不会用太费。请打开网络连接", Toast.LENGTH_SHORT).show();
        } else {
            owner.listener.showLoading();
        }
    }
}
