/*
 * Opens a ShareDialog anchored to the clicked view. It passes the news title, the digest, the
 * detail URL with flag=1 and the trade id, and a separate &isWeixin=1 suffix, all read from the
 * launching intent.
 */
package com.al.tradenews;

import android.view.View;

import com.al.common.entity.AppConfig;
import com.al.widget.ShareDialog;

class ShareClickListener implements View.OnClickListener {
	final TradeDetailWebViewActivity activity;

	ShareClickListener(TradeDetailWebViewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ShareDialog dialog = new  ShareDialog(this.activity);
		dialog.show(view, new  String[]{ this.activity.getIntent().getStringExtra("title") , this.activity.getIntent().getStringExtra("digest") ,AppConfig.baseUrl+"android_webview/globalwebtradeDetailWeb.htmls?flag=1&tradeId=" + this.activity.getIntent().getStringExtra("tradeId") , "&isWeixin=1"});
	}
}
