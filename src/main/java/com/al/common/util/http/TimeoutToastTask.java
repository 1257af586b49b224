/*
 * Shows a short toast; HttpRequestTask.run posts it through its handler after a
 * SocketTimeoutException.
 */
package com.al.common.util.http;

import android.widget.Toast;

class TimeoutToastTask implements Runnable {

    final HttpRequestTask owner;

    TimeoutToastTask(HttpRequestTask httprequesttask) {
        super();
        owner = httprequesttask;
    }

    public void run() {
        Toast.makeText(owner.context, "人多信号差，请求超时啦。连WiFi或到户外，Retry！", Toast.LENGTH_SHORT).show();
    }
}
