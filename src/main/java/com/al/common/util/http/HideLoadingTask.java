/*
 * Hides the owner's loading dialog; HttpRequestTask.run posts it from its finally block after
 * every run.
 */
package com.al.common.util.http;

class HideLoadingTask implements Runnable {
    final HttpRequestTask owner;

    HideLoadingTask(HttpRequestTask httprequesttask) {
        super();
        owner = httprequesttask;
    }

    public void run() {
        owner.listener.hideLoading();
    }
}
