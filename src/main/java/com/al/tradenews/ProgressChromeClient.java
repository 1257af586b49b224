/*
 * Shows the activity's loading indicator as soon as this client is created and hides it when the
 * page reports 100 percent progress.
 */
package com.al.tradenews;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final TradeDetailWebViewActivity activity;
	public ProgressChromeClient(TradeDetailWebViewActivity activity) {
		super();
		this.activity=activity;
		// The client is created before loadUrl is called, so the indicator covers the whole page
		// load.
		activity.startLoading();
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			//关闭进度条
			activity.stopLoading();
		}
		super.onProgressChanged(view, newProgress);
	}

}
