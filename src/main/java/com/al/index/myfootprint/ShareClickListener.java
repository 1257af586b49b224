/*
 * Opens ShareDialog anchored to the tapped view, passing fixed promotional text and a share page
 * address built on AppConfig.baseUrl.
 */
package com.al.index.myfootprint;

import android.view.View;

import com.al.widget.ShareDialog;
import com.al.common.entity.AppConfig;

class ShareClickListener implements View.OnClickListener {
    
	final ShareAppActivity activity;

	ShareClickListener(ShareAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareDialog dialog = new ShareDialog(activity);
		dialog.show(v, new String[] {
			"材易通，用手机快速买卖铝材", "我的铝材也在材易通上卖了，以后用手机也能给我下单了。材易通还能免费收铝价，好东西我喜欢分享。", AppConfig.baseUrl + "android_webview/globalwebshareApp.htmls", ""
		});
	}
}
